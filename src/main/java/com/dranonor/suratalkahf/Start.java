/*
 * Hosts a full-screen, keep-screen-on ViewPager whose pages come from MyFragmentPagerAdapter. Each
 * page selection shows a "Page n / 28" toast and saves the current fragment's index under "resume"
 * in shared preferences. When the "activityname" preference reads "Resume", onCreate jumps to the
 * saved index and clears that flag. pageSwitcher schedules a task that moves the pager to
 * mCurrentPage on the UI thread and cancels its timer.
 */
package com.dranonor.suratalkahf;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.Timer;
import java.util.TimerTask;

public class Start extends FragmentActivity
{
    protected ViewPager pager;
    private final int PAGE_COUNTS = 28;
    MyFragmentPagerAdapter pagerAdapter;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_start);
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            this.pager = findViewById(R.id.pager);
            FragmentManager fragmentManager = getSupportFragmentManager();
            this.pagerAdapter = new MyFragmentPagerAdapter(fragmentManager, this);
            this.pager.setAdapter(this.pagerAdapter);
            // Opens on item PAGE_COUNTS before any saved resume position is applied.
            this.pager.setCurrentItem(PAGE_COUNTS);
            this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
            {
            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
                displayPageNumber();
            }
            });

            prefs = getSharedPreferences(getString(R.string.app_sharedpref), MODE_PRIVATE);
            edit = prefs.edit();
            // A missing key defaults to "", so a plain launch takes the else branch and shows the
            // page toast at once.
            if(prefs.getString("activityname", "").equals("Resume"))
            {
                    String returns = prefs.getString("resume", "");
                    if(!returns.equals(""))
                    {
                            // The saved text is written by displayPageNumber as String.valueOf of
                            // an int, so it parses back; keeping it in mCurrentPage lets
                            // RemindTask reuse it.
                            mCurrentPage = Integer.parseInt(returns);
                            this.pager.setCurrentItem(mCurrentPage);
                            // Clearing the flag makes the jump happen once, so later launches
                            // start normally.
                            edit.putString("activityname", "");
                            edit.commit();
                    }
            }
            else
            {
                    displayPageNumber();
            }

    }

    public void displayPageNumber(){
        // The toast counts down from the index, e.g. index 3 shows "Page 25 / 28". commit writes
        // synchronously, so the saved position is current before the next change.
        int currentIndex = ((MyFragment) pagerAdapter.getItem(pager.getCurrentItem())).getCurrentIndex();
        Toast.makeText(this, String.format("Page %d / %d", PAGE_COUNTS - currentIndex, PAGE_COUNTS), Toast.LENGTH_SHORT).show();
        edit.putString("resume",String.valueOf(currentIndex));
        edit.commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    Timer timer;
    class RemindTask extends TimerTask {

        @Override
        public void run() {

            // As the TimerTask run on a seprate thread from UI thread we have 
            // to call runOnUiThread to do work on UI thread.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Cancelling first stops the fixed-rate schedule from repeating the jump.
                    timer.cancel();
                    Toast.makeText(Start.this, "Loading..",
                            Toast.LENGTH_SHORT).show();
                    pager.setCurrentItem(mCurrentPage);
                    timer.cancel(); //this will cancel the timer of the system
                }
            });
        }
    }

    public void pageSwitcher(int seconds) {
        timer = new Timer(); // At this line a new Thread will be created
        // No initial delay; the period is seconds * 5000 ms, e.g. 2 gives 10000 ms.
        timer.scheduleAtFixedRate(new RemindTask(), 0, seconds * 5000); // period
        // in
        // milliseconds
    }

    /**
     * Stays 0 unless a resume value was loaded in onCreate.
     */
    int mCurrentPage;

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
