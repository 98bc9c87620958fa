/*
 * Builds the home screen: a two-column grid of section titles loaded from the database, plus a
 * side drawer of links. The menu icon opens the drawer from the end edge, and the drawer is closed
 * by its close button or just before going to the intro screen. The other drawer rows hand fixed
 * web addresses to whatever app handles ACTION_VIEW, and the last row closes the app's activity
 * stack.
 */
package com.norlavik.azkarnabavee.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlavik.azkarnabavee.R;
import com.norlavik.azkarnabavee.adapters.RecHomeAdapter;
import com.norlavik.azkarnabavee.db.DBManager;

public class ActivityHome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views below are looked up after setContentView inflates home_activity; before that,
        // findViewById would return null.
        setContentView(R.layout.home_activity);

        RecyclerView recyclerHome = findViewById(R.id.rec_home);
        ImageView img_home_menu = findViewById(R.id.img_home_menu);
        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        ImageView imgCloseButton = findViewById(R.id.close_button);
        LinearLayout linearLayoutWebsite = findViewById(R.id.lay_website);
        LinearLayout linearLayoutYoutube = findViewById(R.id.lay_youtube);
        LinearLayout linearLayoutTelegram = findViewById(R.id.lay_telegram);
        LinearLayout linearLayoutShare = findViewById(R.id.lay_share_app);
        LinearLayout linearLayoutCloseApp = findViewById(R.id.lay_close_app);
        LinearLayout linearLayoutIntro = findViewById(R.id.lay_intro);

        img_home_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gravity.END opens the drawer on the end edge, which is the right side in
                // left-to-right layouts and the left side in right-to-left ones.
                drawerLayout.openDrawer(Gravity.END);
            }
        });

        linearLayoutIntro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer is closed first, so it is already shut when the user comes back from
                // the intro screen.
                drawerLayout.closeDrawer(Gravity.END);
                Intent intent = new Intent(ActivityHome.this, ActivityMoqadame.class);
                startActivity(intent);
            }
        });

        imgCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.closeDrawer(Gravity.END);
            }
        });

        linearLayoutTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent telegram = new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/sample_channel"));
                // The referrer extra only labels the request with an android-app URI; the link
                // still opens through ACTION_VIEW like the other rows.
                telegram.putExtra(Intent.EXTRA_REFERRER,Uri.parse("android-app://org.telegram.messenger"));
                startActivity(telegram);
            }
        });

        linearLayoutWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each link row builds an ACTION_VIEW intent, and startActivity throws
                // ActivityNotFoundException if no installed app can handle it.
                Uri uri = Uri.parse("https://sample-site.example/");
                Intent website = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(website);
            }
        });

        linearLayoutYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://youtube.com/@SampleChannel");
                Intent youtube = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(youtube);
            }
        });
        linearLayoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.azkarapp");
                Intent shareApp = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(shareApp);
            }
        });

        linearLayoutCloseApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity();
            }
        });


        // Locks the screen to portrait for as long as this activity is in front.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        recyclerHome.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        DBManager dbManager = new DBManager(getApplicationContext());
        // The adapter gets the application context and the list returned by fetchHomeTitles, which
        // is read here on the calling thread each time the activity is created.
        recyclerHome.setAdapter(new RecHomeAdapter(getApplicationContext(), dbManager.fetchHomeTitles()));
    }
}
