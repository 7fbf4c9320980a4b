package jsk.studio.b623photoeditor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher. It opens MainActivity and finishes. adIndex is the exit banner shown last, kept
 * for the whole process.
 */
public class SplashActivity extends AppCompatActivity {

    public static int adIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
