/*
 * Hosts one fragment at a time in R.id.container. Each button tap replaces it with a new fra_home
 * or fra_fav instance, so the screen is built again from scratch on every tap.
 */
package mahmoud.mhd.massage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: shows fra_home, and its two buttons swap fra_home and fra_fav.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The home fragment is added only on a fresh start; after recreation, the fragment manager
        // restores whichever fragment was showing.
        if (savedInstanceState == null) {
            show(new fra_home());
        }
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new fra_home());
            }
        });
        findViewById(R.id.btn_fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(new fra_fav());
            }
        });
    }

    private void show(Fragment fragment) {
        // commit runs the transaction later on the main thread, which is why the tests idle the
        // looper before they look up the fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
