/*
 * Builds and shows a non-cancelable AlertDialog with a title, message and up to three buttons.
 * Each button click goes through a small adapter to one DialogButtonListener. The message text is
 * restyled after the dialog is shown.
 */
package richard.app.jianyueweather.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.TextView;

import richard.app.jianyueweather.R;

public class DialogUtils {


    public static void showAssistantDialog(Context context){
        // Only the first button text is non-empty, so the tip dialog gets a single positive button
        // wired to DefaultDialogListener.
        showDialog(context, " 使用小贴士:", context.getString(R.string.use_assistant), "知道了", "", "",
                new DefaultDialogListener());

    }

    public static void showDialog(Context context, String title, String content, String btnText1,
                                  String btnText2, String btnText3,
                                  DialogButtonListener btnListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setCancelable(false);

        // Null or empty button text skips that button entirely, so the listener's matching
        // callback is never reached.
        if (!TextUtils.isEmpty(btnText1))
            builder.setPositiveButton(btnText1, new FirstButtonListener(btnListener));

        if (!TextUtils.isEmpty(btnText2))
            builder.setNegativeButton(btnText2, new SecondButtonListener(btnListener));

        if (!TextUtils.isEmpty(btnText3))
            builder.setNeutralButton(btnText3, new ThirdButtonListener(btnListener));

        AlertDialog dialog = builder.create();
        dialog.show();
        // The message view is looked up only after show(), once the dialog has built its layout.
        TextView textview = (TextView) dialog.findViewById(android.R.id.message);
        textview.setTextSize(16);
        textview.setTextColor(context.getResources().getColor(R.color.black_dark));
    }

}
