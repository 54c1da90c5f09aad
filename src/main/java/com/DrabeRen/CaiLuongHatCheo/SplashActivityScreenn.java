/*
 * Splash screen. Once write access to external storage is granted, it downloads a PHP file from
 * the ads server into a folder named after the package and requests the ad list through
 * ApiFactory. Whether the image file already exists in that folder picks the next step: if it is
 * missing, the interstitial manager is initialised and the image download starts; if it is
 * present, a SplashCheckRunnable is posted after three seconds. The download listeners and
 * callbacks receive this activity. LoadDataTask prepares the song database off the main thread,
 * then opens ActivityPlayMusicOnlineMain and finishes the splash.
 */
package com.DrabeRen.CaiLuongHatCheo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.downloader.PRDownloader;
import com.downloader.Status;

import com.DrabeRen.CaiLuongHatCheo.data.AdInfo;
import com.DrabeRen.CaiLuongHatCheo.data.ApiFactory;
import com.DrabeRen.CaiLuongHatCheo.data.InterstitialAdManager;
import com.DrabeRen.CaiLuongHatCheo.data.SongDatabaseHelper;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class SplashActivityScreenn extends AppCompatActivity {
    /**
     * Static and set in onCreate from packageDir. toggleDownload uses it as the target folder, so
     * onCreate must run before it.
     */
    private static String packagePath;
    /**
     * Starts empty. Being public static, it outlives this activity instance and needs no reference
     * to it.
     */
    public static ArrayList<AdInfo> items = new ArrayList<>();
    /**
     * Defaults to 0, and nothing in this class writes it.
     */
    public static int flag;
    TextView updateText;
    /**
     * The image's presence on storage decides which startup branch runs. It is also the remote
     * file name and the local file name.
     */
    final String imageName = "SH_NhacDanCaTanCoGiaoDuyen.jpg";
    /**
     * The base URLs are joined to file names by plain concatenation, so each must end with a
     * slash.
     */
    final String dataUrl = "http://content-server.example/A_Data/MyDatabase/";
    final String adsUrl = "http://content-server.example/A_Data/ServerQuangCao/TK_DemoAccount/";
    final String phpName = "SH_NhacDanCaTanCoGiaoDuyen.php";
    Button getButton;
    ImageView backgroundView;
    Animation fromBottomAnim, fromTopAnim;
    SharedPreferences prefs;
    AVLoadingIndicatorView loadingIndicator;
    /**
     * Holds the id PRDownloader returned for the image download. It is 0 until the first download
     * starts, and toggleDownload looks up status with it.
     */
    int downloadId;
    File packageDir, imageFile;

    private void loadRemoteConfig() {
        // enqueue makes the request asynchronous, and AdLoadCallback handles the response with a
        // reference to this activity.
        ApiFactory.createService().getAds().enqueue(new AdLoadCallback(this));
    }

    // Pauses a running download, resumes a paused one, otherwise starts a new one.
    final void toggleDownload() {
        if (Status.RUNNING == PRDownloader.getStatus(downloadId)) {
            PRDownloader.pause(downloadId);
            return;
        }

        if (Status.PAUSED == PRDownloader.getStatus(downloadId)) {
            PRDownloader.resume(downloadId);
            return;
        }


        // A new download saves the image under the same name in packagePath. Its id replaces
        // downloadId, so the next toggle pauses or resumes this download.
        downloadId = PRDownloader.download(dataUrl + "" + imageName, packagePath, imageName)
                .build()
                .setOnStartOrResumeListener(new SplashCallback(this))
                .setOnPauseListener(new SplashPauseListener(this))
                .setOnCancelListener(new SplashListener(this))
                .setOnProgressListener(new SplashEmptyListener(this))
                .start(new SplashLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Every launch resets TimeShowFullBN to 0 in the DataSaveTimeQC preferences, and apply()
        // writes the change in the background.
        prefs = getSharedPreferences("DataSaveTimeQC", MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        editor.putLong("TimeShowFullBN",0);
        editor.apply();
        loadingIndicator = findViewById(R.id.avi);
        loadingIndicator.setIndicator("BallTrianglePathIndicator");
        packageDir = new File(Environment.getExternalStorageDirectory() + "/" + getPackageName());
        packagePath = packageDir.getPath();
        // This is the same path as packageDir plus imageName; it must be set before
        // checkPermissionAndStart reads it.
        imageFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + "/" + imageName);
        checkPermissionAndStart();


    }

    /**
     * Runs the startup sequence when storage permission is already held; otherwise it asks for it,
     * and onRequestPermissionsResult repeats the same steps once it is granted.
     */
    public void checkPermissionAndStart() {
        if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            backgroundView = findViewById(R.id.bgone);
            getButton = findViewById(R.id.btnget);
            updateText = findViewById(R.id.tvcapnhat);
            getButton.setVisibility(View.VISIBLE);
            fromBottomAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.frombottom);
            fromTopAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fromtop);
            getButton.startAnimation(fromTopAnim);
            // Image missing: the app also starts the image download and initialises interstitial
            // ads. Image present: it only waits three seconds before the check.
            if (!imageFile.exists()) {
                PRDownloader.download(adsUrl + phpName, new File(Environment.getExternalStorageDirectory() + "/" + getPackageName()).getPath(), phpName)
                        .build()
                        .start(new AdsLoadCallback(this));
                loadRemoteConfig();
                InterstitialAdManager.getInstance().init(getApplicationContext());
                toggleDownload();
            } else {
                PRDownloader.download(adsUrl + phpName, new File(Environment.getExternalStorageDirectory() + "/" + getPackageName()).getPath(), phpName)
                        .build()
                        .start(new AdsFetchCallback(this));
                loadRemoteConfig();
                // Delay in milliseconds, counted from now, on the main thread's looper.
                new Handler().postDelayed(new SplashCheckRunnable(this), 3000);
            }
        } else {
            // The request code 222 must match the check in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults, as when the request is interrupted, skips the startup branch.
        if ((requestCode == 222) && (grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
            onResume();
            backgroundView = findViewById(R.id.bgone);
            getButton = findViewById(R.id.btnget);
            updateText = findViewById(R.id.tvcapnhat);
            getButton.setVisibility(View.VISIBLE);
            fromBottomAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.frombottom);
            fromTopAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fromtop);
            getButton.startAnimation(fromTopAnim);
            if (!imageFile.exists()) {
                PRDownloader.download(adsUrl + phpName, new File(Environment.getExternalStorageDirectory() + "/" + getPackageName()).getPath(), phpName)
                        .build()
                        .start(new AdsLoadCallback(this));
                loadRemoteConfig();
                InterstitialAdManager.getInstance().init(getApplicationContext());
                toggleDownload();
            } else {
                PRDownloader.download(adsUrl + phpName, new File(Environment.getExternalStorageDirectory() + "/" + getPackageName()).getPath(), phpName)
                        .build()
                        .start(new AdsFetchCallback(this));
                loadRemoteConfig();
                new Handler().postDelayed(new SplashCheckRunnable(this), 3000);
            }
        }
        // Ask again while storage is denied, unless the user chose not to be asked again
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // The new request comes back through this same method, so the cycle repeats until
            // permission is granted or the user stops the prompts.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 222);
        }

    }

    /**
     * Reads a file from the package folder into a buffer sized by available(), in a single read,
     * decodes it as UTF-8, and returns null on IOException.
     */
    public String readFile(String sFileName) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getPackageName() + "/" + sFileName);
        try {
            FileInputStream fin = new FileInputStream(file.getPath());
            byte[] buffer = new byte[fin.available()];
            fin.read(buffer);
            fin.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A non-static inner class, so it can call the activity's getApplicationContext, startActivity
     * and finish; the annotation silences lint's warning about that.
     */
    @SuppressLint("StaticFieldLeak")
    class LoadDataTask extends AsyncTask<Void, Void, Void> {

        Context context;

        LoadDataTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // The IOException is only printed, so onPostExecute still opens the main screen
                // even if the database step fails.
                SongDatabaseHelper.getInstance(getApplicationContext()).prepareDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            Intent intent = new Intent(getApplicationContext(), ActivityPlayMusicOnlineMain.class);
            // finish() right after the launch removes the splash, so pressing back does not return
            // to it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }
}
