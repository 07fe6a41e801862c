/*
 * Maps weather condition text, life-index names and temperature strings to drawable resource ids
 * for display. getWeatherIcon and getWeatherIconBlack run the same decision chain over two icon
 * sets. getIndexIcons picks icons by index name, and getCircleIcons sorts temperatures into five
 * bands.
 */
package richard.app.jianyueweather.util;

import java.util.ArrayList;

import richard.app.jianyueweather.R;
import richard.app.jianyueweather.model.WeatherIndex;

public class WeatherIcons {

    /**
     * Exact matches are tried first, then substring matches for compound text, then one last exact
     * match, and the first hit wins, so the order of the chain decides the icon. Text that matches
     * nothing returns 0, which callers must treat as no icon, and null text throws
     * NullPointerException.
     */
    public static int getWeatherIcon(String text) {

        int iconId = R.mipmap.ic_zhongxue;

        if (text.equals("晴")) {
            iconId = R.mipmap.ic_sun;
        } else if (text.equals("多云")) {
            iconId = R.mipmap.ic_cloudy;
        } else if (text.equals("阴")) {
            iconId = R.mipmap.ic_overcast;
        } else if (text.equals("雾")) {
            iconId = R.mipmap.ic_fog;
        } else if (text.equals("雨夹雪")) {
            iconId = R.mipmap.ic_yujiaxue;
        } else if (text.equals("小雨")) {
            iconId = R.mipmap.ic_xiaoyu;
        } else if (text.equals("小雪")) {
            iconId = R.mipmap.ic_xiaoxue;
        } else if (text.equals("中雨")) {
            iconId = R.mipmap.ic_zhongyu;
        } else if (text.equals("阵雨")) {
            iconId = R.mipmap.ic_leizhenyu;
        } else if (text.equals("阵雪")) {
            iconId = R.mipmap.ic_zhenxue;
        } else if (text.equals("中雪")) {
            iconId = R.mipmap.ic_zhongxue;
        } else if (text.equals("大雪")) {
            iconId = R.mipmap.ic_daxue;
        } else if (text.equals("暴雪")) {
            iconId = R.mipmap.ic_baoxue;
        } else if (text.equals("大雨")) {
            iconId = R.mipmap.ic_dayu;
        } else if (text.equals("暴雨")) {
            iconId = R.mipmap.ic_baoyu;
        } else if (text.contains("中雪")) {
            iconId = R.mipmap.ic_zhongxue;
        } else if (text.contains("中雨")) {
            iconId = R.mipmap.ic_zhongyu;
        } else if (text.contains("大雨")) {
            iconId = R.mipmap.ic_dayu;
        } else if (text.contains("暴雨")) {
            iconId = R.mipmap.ic_baoyu;
        } else if (text.contains("暴雪")) {
            iconId = R.mipmap.ic_baoxue;
        } else if (text.contains("大雪")) {
            iconId = R.mipmap.ic_daxue;
        } else if (text.equals("霾")) {
            iconId = R.mipmap.ic_mai;
        } else {
            // no matching icon
            iconId = 0;
        }

        return iconId;
    }

    /**
     * Names outside the five listed are skipped rather than given a placeholder, so the result can
     * be shorter than indexList and positions then no longer line up with the input; a repeated
     * name adds its icon each time.
     */
    public static ArrayList<Integer> getIndexIcons(ArrayList<WeatherIndex> indexList) {
        ArrayList<Integer> indexIcons = new ArrayList<Integer>();

        for (int i = 0; i < indexList.size(); i++) {
            // Each element's getName() is compared exactly, and a null name throws
            // NullPointerException.
            if (indexList.get(i).getName().equals("晾晒指数")) {
                indexIcons.add(R.mipmap.ic_liangshaizhishu_white);
            } else if (indexList.get(i).getName().equals("洗车指数")) {
                indexIcons.add(R.mipmap.ic_xichezhishu_white);
            } else if (indexList.get(i).getName().equals("穿衣指数")) {
                indexIcons.add(R.mipmap.ic_chuanyizhishu_white);
            } else if (indexList.get(i).getName().equals("防晒指数")) {
                indexIcons.add(R.mipmap.ic_ziwaixian_white);
            } else if (indexList.get(i).getName().equals("运动指数")) {
                indexIcons.add(R.mipmap.ic_yundongzhishu_white);
            }
        }

        return indexIcons;
    }

    /**
     * Runs the same decision chain with the same 0 fallback as getWeatherIcon but returns the
     * _black variant of each icon; both chains need the same edits to keep their mappings aligned.
     */
    public static int getWeatherIconBlack(String text) {

        int iconId = R.mipmap.ic_zhongxue_black;

        if (text.equals("晴")) {
            iconId = R.mipmap.ic_sun_black;
        } else if (text.equals("多云")) {
            iconId = R.mipmap.ic_cloudy_black;
        } else if (text.equals("阴")) {
            iconId = R.mipmap.ic_overcast_black;
        } else if (text.equals("雾")) {
            iconId = R.mipmap.ic_fog_black;
        } else if (text.equals("雨夹雪")) {
            iconId = R.mipmap.ic_yujiaxue_black;
        } else if (text.equals("小雨")) {
            iconId = R.mipmap.ic_xiaoyu_black;
        } else if (text.equals("小雪")) {
            iconId = R.mipmap.ic_xiaoxue_black;
        } else if (text.equals("中雨")) {
            iconId = R.mipmap.ic_zhongyu_black;
        } else if (text.equals("阵雨")) {
            iconId = R.mipmap.ic_leizhenyu_black;
        } else if (text.equals("阵雪")) {
            iconId = R.mipmap.ic_zhenxue_black;
        } else if (text.equals("中雪")) {
            iconId = R.mipmap.ic_zhongxue_black;
        } else if (text.equals("大雪")) {
            iconId = R.mipmap.ic_daxue_black;
        } else if (text.equals("暴雪")) {
            iconId = R.mipmap.ic_baoxue_black;
        } else if (text.equals("大雨")) {
            iconId = R.mipmap.ic_dayu_black;
        } else if (text.equals("暴雨")) {
            iconId = R.mipmap.ic_baoyu_black;
        } else if (text.contains("中雪")) {
            iconId = R.mipmap.ic_zhongxue_black;
        } else if (text.contains("中雨")) {
            iconId = R.mipmap.ic_zhongyu_black;
        } else if (text.contains("大雨")) {
            iconId = R.mipmap.ic_dayu_black;
        } else if (text.contains("暴雨")) {
            iconId = R.mipmap.ic_baoyu_black;
        } else if (text.contains("暴雪")) {
            iconId = R.mipmap.ic_baoxue_black;
        } else if (text.contains("大雪")) {
            iconId = R.mipmap.ic_daxue_black;
        } else if (text.equals("霾")) {
            iconId = R.mipmap.ic_mai_black;
        } else {
            // no matching icon
            iconId = 0;
        }

        return iconId;
    }

    /**
     * Produces one icon per temperature, in the same order as tempList. "N/A" and negative values get
     * circle 1. The values 0–9, 10–19 and 20–29 map to circles 2, 3 and 4, and 30 or more maps to
     * circle 5; for example, 25 gives circle 4. Any other text that is not a number throws
     * NumberFormatException.
     */
    public static ArrayList<Integer> getCircleIcons(ArrayList<String> tempList) {
        ArrayList<Integer> circleIcons = new ArrayList<Integer>();

        for (int i = 0; i < tempList.size(); i++) {
            String tempString = tempList.get(i);
            if(!tempString.equals("N/A")){

                // Integer.valueOf accepts an optional sign but no decimals or surrounding spaces,
                // so '12.5' or ' 12' throws.
                int temp = Integer.valueOf(tempString);

                if (temp < 0) {
                    // add(i, ...) acts as an append, because one icon is added for each earlier
                    // element and the list size always equals i here.
                    circleIcons.add(i, R.mipmap.ic_circle_1);
                } else if(temp>=0 && temp<10){
                    circleIcons.add(i, R.mipmap.ic_circle_2);
                } else if (temp >= 10 && temp < 20) {
                    circleIcons.add(i, R.mipmap.ic_circle_3);
                } else if (temp >= 20 && temp < 30) {
                    circleIcons.add(i, R.mipmap.ic_circle_4);
                } else {
                    circleIcons.add(i, R.mipmap.ic_circle_5);
                }
            }else{
                circleIcons.add(i, R.mipmap.ic_circle_1);
            }

        }

        return circleIcons;
    }

}
