/*
 * Shows the splash layout for about two seconds, then opens MainActivity from a background thread.
 */
package ht.solutions.brh.mobile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.widget.ImageView;

import ht.solutions.brh.mobile.Gui.MainActivity;

public class Splash extends Activity {
        ImageView img;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.splash_layout);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        // Waiting on a separate thread keeps the UI thread free to draw the splash
                        // layout.
                        sleep(2000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    finally {
                        // Placed in finally, so MainActivity opens even if the sleep is
                        // interrupted.
                        Intent intent = new Intent(Splash.this, MainActivity.class);
                        startActivity(intent);
                    }

                }
            };
            t.start();
        }

        @Override
        protected void onPause() {
            super.onPause();
            // Finishing on pause drops the splash from the back stack once MainActivity covers it,
            // so Back does not return here.
            finish();
        }
    }
