package com.dorronor.waimai.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The waimai search screen (placeholder: the search area finishes it). */
public class NewSearchActivity extends AppCompatActivity {
}
