/*
 * Shows the settings item names in a grid and opens AccountActivity on a tap. Every cell leads to
 * the same screen, because the listener ignores position and id.
 */
package com.dalronix.customer.loyalty;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import jp.beltenor.app.R;

/**
 * 設定画面. settings_item_namesの項目を並べ、選ばれた項目の画面を開く.
 */
public class BeltenorSettings extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		GridView list = findViewById(R.id.gridView1);
		// Each array entry becomes one cell, laid out by settings_item.
		list.setAdapter(new ArrayAdapter<>(this, R.layout.settings_item, getResources().getStringArray(R.array.settings_item_names)));
		// ログイン情報の設定
		list.setOnItemClickListener((parent, view, position, id) ->
				startActivity(new Intent(getApplicationContext(), AccountActivity.class)));
	}
}
