package com.dravatra.background.remove.backgrounderaser;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import unnamed.FontPagerAdapter;
import unnamed.TextColorClickListener;
import unnamed.TextDoneClickListener;
import unnamed.TextFontSelectListener;
import unnamed.TextOverlayState;

/**
 * Edits a text box's text, font and colour. Starts from the extras TextGestureListener puts (none
 * for a new text) and returns them, with the edits, as its result.
 */
public class TextActivity extends AppCompatActivity {
    public AutoFitEditText textInput;
    public TextOverlayState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);
        Bundle extras = getIntent().getExtras();
        state = TextOverlayState.fromBundle(extras == null ? new Bundle() : extras);
        textInput = (AutoFitEditText) findViewById(R.id.text_input);
        textInput.setText(state.text);
        setFont(state.fontName);
        setTextColor(state.textColor);
        ViewPager fontPager = (ViewPager) findViewById(R.id.font_pager);
        fontPager.setAdapter(new FontPagerAdapter(this, getSupportFragmentManager()));
        FontPagerAdapter.setListener(new TextFontSelectListener(this));
        findViewById(R.id.text_color).setOnClickListener(new TextColorClickListener(this));
        findViewById(R.id.text_done).setOnClickListener(new TextDoneClickListener(this));
    }

    public void setFont(String fontName) {
        state.fontName = fontName;
        textInput.setTypeface(fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(getAssets(), fontName));
    }

    public void setTextColor(int color) {
        state.textColor = color;
        textInput.setTextColor(color);
        // A light colour is typed on a dark background and a dark one on a light background.
        textInput.setBackgroundColor(ColorUtils.calculateLuminance(color) > 0.18 ? Color.BLACK : Color.WHITE);
    }

    /** The received extras with the new text, font and colour put over them. */
    public Intent buildResult() {
        return new Intent().putExtras(getIntent())
                .putExtra("text", textInput.getText().toString())
                .putExtra("fontName", state.fontName)
                .putExtra("tColor", state.textColor);
    }
}
