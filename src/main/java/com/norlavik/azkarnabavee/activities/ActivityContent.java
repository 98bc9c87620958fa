/*
 * Shows a list of ContentData rows from DBManager as swipeable pages in a ViewPager2, one page per
 * row, with controls for paging, text size, font, sharing and audio. onCreate reads the launching
 * intent's extras, picks a DB query by mainId, builds the pager adapter and wires every listener.
 * Each page change stores the new index in the shared position field and calls updateUI, which
 * resets the description and takhreej toggles, stops audio and recomputes which controls show. The
 * adapter's status value (0, 1 or 2) is what the share button uses to pick matn, desc or takhreej.
 * A single MediaPlayerInstance is shared by both play buttons and the audio list, and is stopped
 * on page changes and in onDestroy.
 */
package com.norlavik.azkarnabavee.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.norlavik.azkarnabavee.Helpers.ArabicNumsHelper;
import com.norlavik.azkarnabavee.Helpers.MediaPlayerInstance;
import com.norlavik.azkarnabavee.R;
import com.norlavik.azkarnabavee.adapters.AudioRecAdapter;
import com.norlavik.azkarnabavee.adapters.ContentTextFragment;
import com.norlavik.azkarnabavee.adapters.ContentTextPagerAdapter;
import com.norlavik.azkarnabavee.datas.ContentData;
import com.norlavik.azkarnabavee.db.DBManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ActivityContent extends AppCompatActivity {

    /**
     * Passed to player.playPause, together with txtTime, only by the sharh play button; the qeraa
     * button passes null for both.
     */
    SeekBar seekBar;
    /**
     * Index of the page currently selected; only onPageSelected changes it, and every click
     * listener reads it so it acts on the visible item.
     */
    private int position = 0;
    /**
     * Value of the main_id extra, default 0; it picks the query in onCreate and drives many
     * visibility and audio-key branches below.
     */
    int mainId = 0;
    LinearLayout layFirst, laySecond, layBottom, layDesc, layFirstBottom, laySharhAudio, layTwoButton, layTakhreej, layFont, layQeraa;
    ConstraintLayout layRecDefault;
    RecyclerView recAudios;
    /**
     * Read from the intent only when mainId is 9, so it stays 0 otherwise and every nightCount > 0
     * branch applies to that case alone.
     */
    private int nightCount;
    LinearLayoutManager layoutManager;
    TextView txtTekrar, txtTitle, txtMiniDesc, txtTwoFirst, txtTwoSecond, txtPosition, txtTime, txtTakhreejLay, txtDescLay;
    /**
     * Must hold at least one row, because onCreate reads items.get(0) with no size check.
     */
    ArrayList<ContentData> items;
    ContentTextPagerAdapter adapter;
    ViewPager2 viewPager;
    /**
     * Created only when the second tab of the two-button switch is chosen.
     */
    AudioRecAdapter aruqyaAudioAdapter;
    ImageView imgNext, imgLast, imgShare, imgIncrease, imgDecrease, imgHome, imgBackToZekr,
            imgDescLay, imgTakhreejLay, imgVector, imgTwoFirst, imgTwoSecond, imgPlaySharh, imgStop, imgQeraaLay;
    MediaPlayerInstance player;
    /**
     * Tracks which tab of the two-button switch is active; it starts true to match the first-tab
     * styling set in visibleGoneFirst.
     */
    boolean isFirstButton = true;
    /**
     * Kept in a field so the dialog's own Save and Cancel listeners can dismiss it; each call to
     * showFontDialog replaces it.
     */
    private AlertDialog alertDialog;
    DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contents_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Must run right after setContentView, because every view field used below is null until
        // it is bound here.
        findViewByIds();

        // The first page has nothing before it; updateUI keeps this button in step once pages
        // change.
        imgLast.setVisibility(View.GONE);
        recAudios.setHasFixedSize(true);

        mainId = getIntent().getIntExtra("main_id", 0);
        txtTitle.setText(getIntent().getStringExtra("title"));
        // getIdentifier looks up the drawable by the name in the vector extra and returns 0 when
        // no drawable has that name.
        int resourceId = getResources().getIdentifier(
                getIntent().getStringExtra("vector"),
                "drawable",
                getPackageName()
        );
        imgVector.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), resourceId));
        player = new MediaPlayerInstance(this);
        // Runs before items are loaded; it needs only the intent extras and mainId, which is why
        // mainId is assigned above it.
        visibleGoneFirst();
        setOnPlayClicker();
        dbManager = new DBManager(getApplicationContext());
        // mainId 9 and 5 both page through fetchNightJuma with the limit and offset extras
        // (default 0), 2 uses the evening query, and any other id uses fetchContents(mainId).
        if (mainId == 9) {
            nightCount = getIntent().getIntExtra("night_count", 0);
            items = dbManager.fetchNightJuma(9,
                    getIntent().getIntExtra("limit", 0),
                    getIntent().getIntExtra("offset", 0));
        } else if (mainId == 5) {
            laySharhAudio.setVisibility(View.GONE);
            items = dbManager.fetchNightJuma(5,
                    getIntent().getIntExtra("limit", 0),
                    getIntent().getIntExtra("offset", 0));
        } else if (mainId == 2) {
            items = dbManager.fetchMatnDescsEvening();
        } else {
            items = dbManager.fetchContents(mainId);
        }

        // Sets the first page's controls the same way updateUI does for later pages.
        if (items.get(0).getDesc() != null && !items.get(0).getDesc().isEmpty()) {
            layDesc.setVisibility(View.VISIBLE);
        } else {
            layDesc.setVisibility(View.GONE);
        }
        if (items.get(0).getTakhreej() != null && !items.get(0).getTakhreej().isEmpty()) {
            layTakhreej.setVisibility(View.VISIBLE);
        } else {
            // Takhreej becomes INVISIBLE and keeps its space, while desc becomes GONE and
            // collapses.
            layTakhreej.setVisibility(View.INVISIBLE);
        }

        if (items.get(0).getTekrar() > 0) {
            // position is still 0 here, so this reads the same row as the check above; the repeat
            // count is shown in Arabic digits with a fixed suffix, only when it is positive.
            txtTekrar.setText(ArabicNumsHelper.getArabicNumsFormatter().format(items.get(position).getTekrar()) + " مرتبه");
        } else {
            txtTekrar.setVisibility(View.INVISIBLE);
        }
        // Page counter in Arabic digits, one-based; with 12 items the first page shows 1/12.
        txtPosition.setText(ArabicNumsHelper.getArabicNumsFormatter().format(1) + "/" + ArabicNumsHelper.getArabicNumsFormatter().format(items.size()));
        // The adapter must exist before the callback below is registered, because updateUI calls
        // backToZekr, which calls adapter.setStatus.
        adapter = new ContentTextPagerAdapter(this, items, viewPager);
        viewPager.setAdapter(adapter);

        // Stores the selected index in the shared field before updateUI runs, since updateUI and
        // every listener read that field.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                ActivityContent.this.position = position;
                updateUI();
            }
        });

        // updateUI hides this button on the last page, so moving forward is only offered while a
        // next page exists.
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position > items.size() - 1) {
                    return;
                }
                viewPager.setCurrentItem(position + 1);
            }
        });

        // Going back is blocked on the first page; updateUI hides the button there as well.
        imgLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 0) {
                    return;
                }
                viewPager.setCurrentItem(position - 1);
            }
        });

        imgHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NEW_TASK with CLEAR_TOP brings an existing home screen to the front and clears
                // what is above it, and finish closes this screen too.
                Intent intent = new Intent(ActivityContent.this, ActivityHome.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
        imgIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step of 2 is passed to the adapter; true grows the text and false shrinks it.
                adapter.updateTextSize(2, true);
            }
        });
        imgDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.updateTextSize(2, false);
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Status 0 shares the matn, 1 the desc and 2 the takhreej; any other status shares
                // nothing.
                if (adapter.getStatus() == 0) {
                    shareText(items.get(position).getMatn());
                } else if (adapter.getStatus() == 1) {
                    shareText(items.get(position).getDesc());
                } else if (adapter.getStatus() == 2) {
                    shareText(items.get(position).getTakhreej());
                }
            }
        });
        // Toggles between status 1 and 0. Turning desc on also sets the takhreej button back to
        // its unselected style, so only one of the two looks active.
        layDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getStatus() == 1) {
                    adapter.setStatus(0);
                    imgBackToZekr.setVisibility(View.GONE);
                    layDesc.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.button_bg_small));
                    imgDescLay.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.description_green));
                    txtDescLay.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_green));
                } else {
                    adapter.setStatus(1);
                    imgBackToZekr.setVisibility(View.VISIBLE);
                    layDesc.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.button_bg_small_dark));
                    imgDescLay.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.description));
                    txtDescLay.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                    layTakhreej.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.button_bg_small));
                    imgTakhreejLay.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.book_green));
                    txtTakhreejLay.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_green));
                }
            }
        });
        // Same toggle as the desc button, but for status 2; turning takhreej on resets the desc
        // button's style.
        layTakhreej.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter.getStatus() == 2) {
                    adapter.setStatus(0);
                    imgBackToZekr.setVisibility(View.GONE);
                    layTakhreej.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.button_bg_small));
                    imgTakhreejLay.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.book_green));
                    txtTakhreejLay.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_green));
                } else {
                    adapter.setStatus(2);
                    imgBackToZekr.setVisibility(View.VISIBLE);
                    layTakhreej.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.button_bg_small_dark));
                    imgTakhreejLay.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.book_white));
                    txtTakhreejLay.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

                    layDesc.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.button_bg_small));
                    imgDescLay.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.description_green));
                    txtDescLay.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_green));
                }
            }
        });
        imgBackToZekr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToZekr();
            }
        });
        imgStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.stopPlayer();
            }
        });
        layFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontDialog();
            }
        });
    }


    /**
     * Opens a modal dialog that is preset from the font and weight saved under
     * ContentTextFragment's preference keys. Save passes the spinner index and the chosen weight
     * to the pager adapter's updateFont.
     */
    private void showFontDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(ContentTextFragment.PREFS_NAME, Context.MODE_PRIVATE);
        // Saved index into the six-entry font list below; 0 selects the first entry when nothing
        // is saved.
        int currentSelectedFontPosition = prefs.getInt(ContentTextFragment.SELECTED_FONT, 0); // مقدار پیش‌فرض 0
        boolean isNormal = prefs.getBoolean(ContentTextFragment.IS_NORMAL, true); // مقدار پیش‌فرض true

        View dialogView = getLayoutInflater().inflate(R.layout.font_dialog, null);

        RadioButton radioButtonNormal = dialogView.findViewById(R.id.radioButtonNormal);
        RadioButton radioButtonBold = dialogView.findViewById(R.id.radioButtonBold);

        // Checks exactly one radio button, so the RadioGroup always has a checked id when Save is
        // pressed.
        if (isNormal) {
            radioButtonNormal.setChecked(true);
        } else {
            radioButtonBold.setChecked(true);
        }

        AppCompatSpinner spinner = dialogView.findViewById(R.id.spinner);

        // لیست فونت‌ها
        List<String> fonts = new ArrayList<>();
        // The positions in this list are the indexes sent to updateFont and matched against the
        // saved SELECTED_FONT, so the order must agree with what those indexes mean there.
        fonts.add("وزیر");
        fonts.add("ادوب عربیک");
        fonts.add("امیری");
        fonts.add("ایران سنس");
        fonts.add("نوتو سنس عربیک");
        fonts.add("اس اف عربیک");

        // getView styles only the closed spinner field, with the vazir font and green text;
        // drop-down rows use the plain dropdown layout because getDropDownView is not overridden.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, fonts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = (TextView) view;

                Typeface selectedFont = ResourcesCompat.getFont(
                        ActivityContent.this.getApplicationContext(),
                        R.font.vazir);

                // اعمال رنگ سبز و فونت وزیر
                textView.setTextColor(Color.parseColor("#238b45")); // کد رنگ سبز
                textView.setTypeface(selectedFont);

                return view;
            }
        };

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setSelection(currentSelectedFontPosition);

        RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroup);
        Button btnSave = dialogView.findViewById(R.id.btnSave);
        Button btnCancel = dialogView.findViewById(R.id.btnCancel);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                RadioButton radioButton = dialogView.findViewById(radioButtonId);

                int selectedFontPosition = spinner.getSelectedItemPosition();
                // The weight is chosen by comparing the checked button's label with a fixed
                // string, so the layout's label for the normal option must match it exactly.
                boolean isNormalFont = radioButton.getText().toString().equals("معمولی");
                // Qualified with ActivityContent.this because the local ArrayAdapter named adapter
                // hides the pager adapter field.
                ActivityContent.this.adapter.updateFont(selectedFontPosition, isNormalFont);

                // بستن دیالوگ
                alertDialog.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        // Not cancelable, so only Save or Cancel closes the dialog.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Recomputes the screen for the page at position; it is called only from onPageSelected.
     */
    private void updateUI() {
        // Each page change returns to the main text and unselects the desc and takhreej buttons.
        backToZekr();
        // For mainId 6 the audio keeps playing across pages; for any other id both play icons are
        // reset and playback stops.
        if (mainId != 6) {
            imgPlaySharh.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.play));
            imgQeraaLay.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.play));
            player.stopPlayer();
        }

        // With 12 items, position 4 shows 5/12.
        txtPosition.setText(ArabicNumsHelper.getArabicNumsFormatter().format(position + 1) + "/" + ArabicNumsHelper.getArabicNumsFormatter().format(items.size()));
        if (items.get(position).getDesc() != null && !items.get(position).getDesc().isEmpty()) {
            layDesc.setVisibility(View.VISIBLE);
        } else {
            layDesc.setVisibility(View.GONE);
        }
        if (items.get(position).getTakhreej() != null && !items.get(position).getTakhreej().isEmpty()) {
            layTakhreej.setVisibility(View.VISIBLE);
        } else {
            layTakhreej.setVisibility(View.INVISIBLE);
        }
        if (items.get(position).getTekrar() > 0) {
            txtTekrar.setVisibility(View.VISIBLE);
            txtTekrar.setText(ArabicNumsHelper.getArabicNumsFormatter().format(items.get(position).getTekrar()) + " مرتبه");
        } else {
            txtTekrar.setVisibility(View.INVISIBLE);
        }

        if (position == 0) {
            imgLast.setVisibility(View.GONE);
        } else {
            imgLast.setVisibility(View.VISIBLE);
        }
        // On the last page the next button hides, and for mainId 3 the sharh player is shown
        // there.
        if (position == items.size() - 1) {
            imgNext.setVisibility(View.GONE);
            if (mainId == 3) {
                laySharhAudio.setVisibility(View.VISIBLE);
            }
        } else {
            imgNext.setVisibility(View.VISIBLE);
        }

        // For mainId 1, 2 and 7 one position hides the sharh player and its two neighbours show it
        // again. For example, mainId 1 hides it at 13 and shows it at 12 or 14. Any other position
        // keeps whatever state the last page set.
        if (nightCount > 0) {
            nightQeraaVisibles();
        } else {
            if (mainId == 1 && position == 13) {
                laySharhAudio.setVisibility(View.INVISIBLE);
            }
            if (mainId == 1 && (position == 14 || position == 12)) {
                laySharhAudio.setVisibility(View.VISIBLE);
            }
            if (mainId == 2 && position == 11) {
                laySharhAudio.setVisibility(View.INVISIBLE);
            }
            if (mainId == 2 && (position == 12 || position == 10)) {
                laySharhAudio.setVisibility(View.VISIBLE);
            }
            // For mainId 3, the second-to-last page hides the sharh player, and the last-page
            // branch above shows it again.
            if (mainId == 3 && position == items.size() - 2) {
                laySharhAudio.setVisibility(View.INVISIBLE);
            }
            if (mainId == 7 && position == 9) {
                laySharhAudio.setVisibility(View.INVISIBLE);
            }
            if (mainId == 7 && position == 8) {
                laySharhAudio.setVisibility(View.VISIBLE);
            }
        }
        // Applied after every branch above so these ids always override them: mainId 8 keeps the
        // bottom bar hidden and mainId 4 keeps the sharh player gone.
        if (mainId == 8) {
            layBottom.setVisibility(View.GONE);
        }
        if (mainId == 4) {
            laySharhAudio.setVisibility(View.GONE);
        }
    }

    /**
     * Wires the two play buttons. Each builds a string key from the current item and passes it to
     * the shared player's playPause together with the icon to update.
     */
    private void setOnPlayClicker() {
        layQeraa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For mainId 2, a matnId below 35 or above 39 is first mapped by
                // getEveningSharhMotanazerId; an id from 35 to 39 falls through to the plain
                // matnId key at the end.
                if (mainId == 2 && (items.get(position).getMatnId() < 35 || items.get(position).getMatnId() > 39)) {
                    player.playPause("" + dbManager.getEveningSharhMotanazerId(items.get(position).getMatnId()), imgQeraaLay, null, null);
                    return;
                }
                // For night content, fixed keys cover night 1 at positions 2 and 7 and night 3 at
                // positions 0 and 1. Any other case uses a composite key; for example, night 2 at
                // position 1 gives 9-2-1.
                if (nightCount > 0) {
                    if (nightCount == 1) {
                        if (position == 2) {
                            player.playPause("10", imgQeraaLay, null, null);
                            return;
                        }
                        if (position == 7) {
                            player.playPause("35", imgQeraaLay, null, null);
                            return;
                        }
                    }
                    else if(nightCount == 3) {
                        if (position == 0) {
                            player.playPause("1", imgQeraaLay, null, null);
                            return;
                        }
                        if (position == 1) {
                            player.playPause("2", imgQeraaLay, null, null);
                            return;
                        }
                    }
                    player.playPause("9-" + nightCount + "-" + position, imgQeraaLay, null, null);
                } else {
                    player.playPause("" + items.get(position).getMatnId(), imgQeraaLay, null, null);
                }
            }
        });
        imgPlaySharh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sharh key is the item id with a -sh suffix. For mainId 2, every matnId
                // except 35 is mapped through getEveningSharhMotanazerId first, and mainId 6
                // always uses one fixed key.
                if (mainId == 6) {
                    player.playPause("alkahf", imgPlaySharh, seekBar, txtTime);
                } else if (mainId == 2 && items.get(position).getMatnId() != 35){
                    player.playPause("" + dbManager.getEveningSharhMotanazerId(items.get(position).getMatnId()) + "-sh", imgPlaySharh, seekBar, txtTime);
                } else {
                    player.playPause("" + items.get(position).getMatnId() + "-sh", imgPlaySharh, seekBar, txtTime);
                }
            }
        });
    }

    /**
     * Sets starting visibility from the intent's has_sharh, has_qeraa and mini_desc extras, plus
     * mainId, so it must run after mainId is read.
     */
    private void visibleGoneFirst() {
        boolean hasSharh = getIntent().getBooleanExtra("has_sharh", false);
        boolean hasQeraa = getIntent().getBooleanExtra("has_qeraa", false);
        String miniDesc = getIntent().getStringExtra("mini_desc");

        if (!hasSharh) {
            laySharhAudio.setVisibility(View.INVISIBLE);
        }
        if (!hasQeraa) {
            layQeraa.setVisibility(View.GONE);
        }
        // An empty mini description hides its text and shows the two-tab switch instead, styles
        // the first tab as selected and wires both tabs; for mainId 4 the tabs get their own icons
        // and labels.
        if (!miniDesc.isEmpty()) {
            txtMiniDesc.setText(miniDesc);
        } else {
            txtMiniDesc.setVisibility(View.GONE);
            layTwoButton.setVisibility(View.VISIBLE);
            txtTwoFirst.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            txtTwoSecond.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_green));
            if (mainId == 4) {
                imgTwoFirst.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.description));
                imgTwoSecond.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.headphone));
                txtTwoFirst.setText("متنی");
                txtTwoSecond.setText("صوتی");
            }
            laysClickListener(mainId);
        }
        if (mainId == 4) {
            laySharhAudio.setVisibility(View.GONE);
        }
        if (mainId == 8) {
            layBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view field to its id in the contents_activity layout.
     */
    private void findViewByIds() {
        seekBar = findViewById(R.id.seek_audio_rec);
        viewPager = findViewById(R.id.rec_content_default);
        recAudios = findViewById(R.id.rec_content_audios);
        imgNext = findViewById(R.id.img_content_next_rec);
        imgLast = findViewById(R.id.img_content_last_rec);
        txtTitle = findViewById(R.id.txt_content_title);
        txtMiniDesc = findViewById(R.id.txt_content_little_desc);
        layTwoButton = findViewById(R.id.lay_content_two_botton);
        laySharhAudio = findViewById(R.id.lay_content_player);
        layQeraa = findViewById(R.id.lay_content_qeraa);
        imgIncrease = findViewById(R.id.img_content_increase_size);
        imgDecrease = findViewById(R.id.img_content_decrease_size);
        imgShare = findViewById(R.id.img_content_share);
        imgVector = findViewById(R.id.img_content_vector);
        txtTekrar = findViewById(R.id.btn_content_tekrar);
        txtPosition = findViewById(R.id.btn_content_position);
        txtTwoFirst = findViewById(R.id.txt_content_first_two);
        txtTwoSecond = findViewById(R.id.txt_content_second_two);
        imgTwoFirst = findViewById(R.id.img_content_first_two);
        imgTwoSecond = findViewById(R.id.img_content_second_two);
        layRecDefault = findViewById(R.id.lay_content_default_rec);
        layFirst = findViewById(R.id.lay_content_first_two);
        laySecond = findViewById(R.id.lay_content_second_two);
        layDesc = findViewById(R.id.lay_content_desc);
        recAudios = findViewById(R.id.rec_content_audios);
        layBottom = findViewById(R.id.lay_content_bottom);
        imgPlaySharh = findViewById(R.id.img_audio_rec_play);
        txtTime = findViewById(R.id.txt_audio_rec_time);
        imgStop = findViewById(R.id.img_audio_rec_stop);
        imgQeraaLay = findViewById(R.id.img_qeraa_lay);
        imgHome = findViewById(R.id.img_home);
        imgBackToZekr = findViewById(R.id.img_content_back_to_zekr);
        layTakhreej = findViewById(R.id.lay_content_takhreej);
        imgTakhreejLay = findViewById(R.id.img_content_takhreej_button);
        txtTakhreejLay = findViewById(R.id.txt_content_takhreej_button);
        imgDescLay = findViewById(R.id.img_content_desc_button);
        txtDescLay = findViewById(R.id.txt_content_desc_button);
        layFirstBottom = findViewById(R.id.lay_content_first_bottom);
        layFont = findViewById(R.id.lay_content_font);
    }

    /**
     * Sets the adapter back to status 0 and puts both the desc and takhreej buttons in their
     * unselected green style. It is shared by the back button and updateUI.
     */
    private void backToZekr() {
        adapter.setStatus(0);
        imgBackToZekr.setVisibility(View.GONE);
        layTakhreej.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.button_bg_small));
        imgTakhreejLay.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.book_green));
        txtTakhreejLay.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_green));
        layDesc.setBackground(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.button_bg_small));
        imgDescLay.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.description_green));
        txtDescLay.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_green));
    }

    /**
     * Fixed table of which positions show the qeraa button for each night. For example, night 2
     * shows it only at positions 0 and 1, and night 3 at every position except 3. A nightCount
     * outside 1 to 5 leaves the visibility unchanged.
     */
    private void nightQeraaVisibles() {
        if (nightCount == 1) {
            if (position == 2 || position == 5 || position == 6 || position == 7 || position == 18) {
                layQeraa.setVisibility(View.VISIBLE);
            } else {
                layQeraa.setVisibility(View.GONE);
            }
        } else if (nightCount == 2) {
            if (position <= 1) {
                layQeraa.setVisibility(View.VISIBLE);
            } else {
                layQeraa.setVisibility(View.GONE);
            }
        } else if (nightCount == 3) {
            if(position == 3) {
                layQeraa.setVisibility(View.GONE);
            }else {
                layQeraa.setVisibility(View.VISIBLE);
            }
        } else if (nightCount == 4) {
            if (position <= 2) {
                layQeraa.setVisibility(View.VISIBLE);
            } else {
                layQeraa.setVisibility(View.GONE);
            }
        } else if (nightCount == 5) {
            if (position == 0) {
                layQeraa.setVisibility(View.VISIBLE);
            } else {
                layQeraa.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first tab shows the text pager and bottom bar, and the second shows a list of numbered
     * audio items. Both tabs stop the player on every tap, even when that tab is already active,
     * and only then return when nothing needs to change.
     */
    private void laysClickListener(int id_activity) {
        layFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.stopPlayer();
                if (isFirstButton) {
                    return;
                }
                isFirstButton = true;
                layFirst.setBackgroundResource(R.drawable.button_bg_small_dark);
                laySecond.setBackgroundResource(R.drawable.button_bg_small);
                txtTwoFirst.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                txtTwoSecond.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_green));
                imgTwoSecond.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.headphone));
                imgTwoFirst.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.description));
                layRecDefault.setVisibility(View.VISIBLE);
                recAudios.setVisibility(View.GONE);
                layBottom.setVisibility(View.VISIBLE);
            }
        });

        laySecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.stopPlayer();
                if (!isFirstButton) {
                    return;
                }
                isFirstButton = false;
                layFirst.setBackgroundResource(R.drawable.button_bg_small);
                laySecond.setBackgroundResource(R.drawable.button_bg_small_dark);
                txtTwoFirst.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.dark_green));
                txtTwoSecond.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                imgTwoSecond.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.headphone_white));
                imgTwoFirst.setImageDrawable(AppCompatResources.getDrawable(getApplicationContext(), R.drawable.description_green));
                layRecDefault.setVisibility(View.GONE);
                recAudios.setVisibility(View.VISIBLE);
                layBottom.setVisibility(View.GONE);

                layoutManager = new GridLayoutManager(getApplicationContext(), 1);
                recAudios.setLayoutManager(layoutManager);
                List<Integer> audios = new ArrayList<>();
                // Fills the list with the numbers 1 through 31, 31 entries in all, and sets an
                // adapter on that list.
                for (int i = 1; i < 32; i++) {
                    audios.add(i);
                    aruqyaAudioAdapter = new AudioRecAdapter(ActivityContent.this, audios, player);
                    recAudios.setAdapter(aruqyaAudioAdapter);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops playback so audio does not go on after the screen is gone.
        player.stopPlayer();
        super.onDestroy();
    }

    /**
     * Text of up to 2300 characters is sent inline as EXTRA_TEXT. Longer text, for example a
     * 3000-character desc, is written to a cache file and sent as a content URI. The whole text is
     * also set as the subject in both cases.
     */
    private void shareText(String str) {
        if (str.length() <= 2300) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, str);
            sendIntent.putExtra(Intent.EXTRA_TEXT, str);
            sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(sendIntent, ""));
        } else {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // Installs a VmPolicy with no checks enabled, which replaces any VM policy set earlier
            // in the process.
            StrictMode.setVmPolicy(builder.build());
            try {
                File cacheDir = getCacheDir();
                // The same file name is reused for every long share, and FileOutputStream
                // truncates it, so each share overwrites the previous text.
                File file = new File(cacheDir, "shared_text.txt");
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(str.getBytes());
                fos.close();

                // The authority must match the FileProvider authority the app declares, or
                // getUriForFile throws and the catch below swallows it.
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, str);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Grants the receiving app read access to the URI, which it needs to open the
                // file.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(Intent.createChooser(intent, ""));
            } catch (Exception e) {
                // Any failure is only printed, so nothing is shared and the user sees no message.
                e.printStackTrace();
            }
        }
    }
}
