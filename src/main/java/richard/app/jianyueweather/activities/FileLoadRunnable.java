/*
 * Wraps one call to ChooseCityActivity.loadCityFile for a given file, so the load runs on whatever
 * thread executes this runnable.
 */
package richard.app.jianyueweather.activities;

import java.io.File;

class FileLoadRunnable implements Runnable {
    final ChooseCityActivity chooseCityActivity;
    final File file;

    FileLoadRunnable(ChooseCityActivity chooseCityActivity, File file) {
        this.chooseCityActivity = chooseCityActivity;
        this.file = file;
    }

    @Override
    public void run() {
        chooseCityActivity.loadCityFile(file);
    }
}
