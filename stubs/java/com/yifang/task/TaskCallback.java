// Stand-in for the maker's helper library (com.yifang), not served: the two steps of a BackgroundTask.
package com.yifang.task;

public interface TaskCallback {
    /** Runs off the main thread. */
    void doInBackground();

    /** Runs on the main thread after doInBackground. */
    void onPostExecute();
}
