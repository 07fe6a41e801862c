/*
 * Shows the welcome screen with a background picked at random from the seven images, then hands
 * timing to a SplashDelayRunnable on a new thread.
 */
package richard.app.jianyueweather.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import richard.app.jianyueweather.R;

/**
 * 欢迎页面，没啥好说的。
 */
public class SplashActivity extends android.support.v7.app.AppCompatActivity {

    RelativeLayout welcomeBackground;

    /**
     * 欢迎页面随机背景图
     */
    int[] backgroundImages = {R.drawable.welcomealpha, R.drawable.welcomealpha2,
            R.drawable.welcomealpha3, R.drawable.welcomealpha4, R.drawable.welcomejy,
            R.drawable.welcomejy2, R.drawable.welcomenight};

    /**
     * 显示随机背景图
     */
    private void showRandomBackground() {
        welcomeBackground = (RelativeLayout) findViewById(R.id.welacome_bg);
        // Math.random is in [0, 1), so multiplying by 7 and flooring gives 0 to 6; for example 0.5
        // gives 3.5, which becomes index 3.
        double index = Math.floor(Math.random() * (backgroundImages.length));
        Log.i("简约", "VAlue is " + (int) index);
        welcomeBackground.setBackgroundResource(backgroundImages[(int) index]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        showRandomBackground();
        // The delay runs off the main thread so onCreate can return and the screen can draw.
        new Thread(new SplashDelayRunnable(this)).start();
    }


}
