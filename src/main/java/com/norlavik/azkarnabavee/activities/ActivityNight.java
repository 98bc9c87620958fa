/*
 * Lists six tappable titles for night-time entries and opens the shared ActivityContent screen for
 * the one tapped. Each title's listener calls goToContentPage with its own displayed text, a fixed
 * Arabic excerpt as a short description, a limit/offset pair and a running index from 1 to 6. Each
 * offset equals the previous offset plus the previous limit, so the six ranges cover 0 through 51
 * with no gaps or overlaps. Only the first entry sends has_qeraa as false.
 */
package com.norlavik.azkarnabavee.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norlavik.azkarnabavee.R;

public class ActivityNight extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.night_activity);

        // The listeners capture these six views and read their text at tap time, so the title
        // passed on is whatever each view shows at that moment.
        TextView txt1 = findViewById(R.id.txt_night_1);
        TextView txt2 = findViewById(R.id.txt_night_2);
        TextView txt3 = findViewById(R.id.txt_night_3);
        TextView txt4 = findViewById(R.id.txt_night_4);
        TextView txt5 = findViewById(R.id.txt_night_5);
        TextView txt6 = findViewById(R.id.txt_night_6);

        // First entry: 20 items from offset 0, covering 0–19, with has_qeraa false.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goToContentPage(
                        txt1.getText().toString(),
                        "\u0647\u064f\u0648\u064e \u0627\u0644\u064e\u0651\u0630\u0650\u064a \u062c\u064e\u0639\u064e\u0644\u064e \u0644\u064e\u0643\u064f\u0645\u064f \u0627\u0644\u0644\u064e\u0651\u064a\u0652\u0644\u064e \u0644\u0650\u062a\u064e\u0633\u0652\u0643\u064f\u0646\u064f\u0648\u0627 \u0641\u0650\u064a\u0647\u0650\u064f",
                        20,
                        0,
                        1,
                        false);
            }
        });

        // Second entry: 4 items from offset 20, directly after the first range (0 + 20), covering
        // 20–23.
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goToContentPage(
                        txt2.getText().toString(),
                        "\u0648\u064e\u0633\u064e\u0628\u0651\u0650\u062d\u0652 \u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650 \u0631\u064e\u0628\u0651\u0650\u0643\u064e \u0628\u0650\u0627\u0644\u0652\u0639\u064e\u0634\u0650\u064a\u0651\u0650 \u0648\u064e\u0627\u0644\u0652\u0625\u0650\u0628\u0652\u0643\u064e\u0627\u0631\u0650",
                        4,
                        20,
                        2,
                        true);
            }
        });

        // Third entry: 15 items from offset 24 (20 + 4), covering 24–38.
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goToContentPage(
                        txt3.getText().toString(),
                        "\u0648\u064e\u062c\u064e\u0639\u064e\u0644\u0652\u0646\u064e\u0627 \u0646\u064e\u0648\u0652\u0645\u064e\u0643\u064f\u0645\u0652 \u0633\u064f\u0628\u064e\u0627\u062a\u064b\u0627",
                        15,
                        24,
                        3,
                        true);
            }
        });

        // Fourth entry: 6 items from offset 39 (24 + 15), covering 39–44.
        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goToContentPage(
                        txt4.getText().toString(),
                        "\u0648\u064e\u0645\u0650\u0646\u064e \u0627\u0644\u0644\u0651\u064e\u064a\u0652\u0644\u0650 \u0641\u064e\u062a\u064e\u0647\u064e\u062c\u0651\u064e\u062f\u0652 \u0628\u0650\u0647\u0650 \u0646\u064e\u0627\u0641\u0650\u0644\u064e\u0629\u064b \u0644\u064e\u0643\u064e",
                        6,
                        39,
                        4,
                        true);
            }
        });

        // Fifth entry: 4 items from offset 45 (39 + 6), covering 45–48.
        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goToContentPage(
                        txt5.getText().toString(),
                        "\u0642\u064e\u0627\u0644\u064e \u064a\u064e\u0627 \u0628\u064f\u0646\u064e\u064a\u0651\u064e \u0644\u064e\u0627 \u062a\u064e\u0642\u0652\u0635\u064f\u0635\u0652 \u0631\u064f\u0624\u0652\u064a\u064e\u0627\u0643\u064e \u0639\u064e\u0644\u064e\u0649 \u0625\u0650\u062e\u0652\u0648\u064e\u062a\u0650\u0643\u064e",
                        4,
                        45,
                        5,
                        true);
            }
        });

        // Sixth entry: 3 items from offset 49 (45 + 4), ending the sequence at 51.
        txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goToContentPage(
                        txt6.getText().toString(),
                        " \u0648\u064e\u064a\u064f\u0631\u0652\u0633\u0650\u0644\u064f \u0627\u0644\u0652\u0623\u064f\u062e\u0652\u0631\u064e\u0649 \u0625\u0650\u0644\u064e\u0649 \u0623\u064e\u062c\u064e\u0644\u064d \u0645\u064f\u0633\u064e\u0645\u0651\u064b\u0649",
                        3,
                        49,
                        6,
                        true);
            }
        });
    }

    /**
     * Builds an explicit Intent for ActivityContent and puts every display parameter into it as an
     * extra. main_id 9, has_sharh false and vector "khab" are the same for all six entries. Title,
     * description, has_qeraa, limit, offset and night_count differ from caller to caller.
     */
    private void goToContentPage(String title, String mini_desc, int limit, int offset, int night_count, boolean has_qeraa) {
        Intent intent = new Intent(getApplicationContext(), ActivityContent.class);
        intent.putExtra("main_id", 9);
        intent.putExtra("title", title);
        intent.putExtra("mini_desc", mini_desc);
        intent.putExtra("has_qeraa", has_qeraa);
        intent.putExtra("has_sharh", false);
        intent.putExtra("vector", "khab");

        // Extras are looked up by their key strings, so these keys must match the ones
        // ActivityContent reads.
        intent.putExtra("limit", limit);
        intent.putExtra("offset", offset);
        intent.putExtra("night_count", night_count);

        startActivity(intent);
    }
}
