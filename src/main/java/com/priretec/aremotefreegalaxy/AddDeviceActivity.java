/*
 * Lets the user pick a category and then a brand and passes both to SelectModelActivity. The
 * category listener sets categoryId, brands and brandAdapter together; the brand listener reads
 * them. Brand rows exist only after a category was picked, so the fields are filled before the
 * brand listener can fire.
 */
package com.priretec.aremotefreegalaxy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.priretec.remotelib.Brand;

import java.util.ArrayList;

/**
 * Picks a category and then one of its brands, and hands on to SelectModelActivity; a device
 * added there finishes this screen with result 1 too.
 */
public class AddDeviceActivity extends Activity {
	Globals globals;
	ListView categoryList;
	ListView brandList;
	brandListAdapter brandAdapter;
	/**
	 * Replaced on every category click and indexed by list position in the brand listener.
	 */
	ArrayList<Brand> brands;
	int categoryId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_adddevice);

		// The portrait lock applies only when the portrait_only resource is true.
		if(this.getResources().getBoolean(R.bool.portrait_only)){
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }

		globals = (Globals)getApplication();

		String[] categories = new String[9];
		// Row i shows category code i+1, the 1 to 9 range of Brand.category.
		for(int i = 0; i < 9; i++) {
			categories[i] = CONST.CategoryName(i+1);
		}

		brandList = findViewById(R.id.listBrand);
		categoryList = findViewById(R.id.listCategory);
		// Single choice keeps the picked category row activated (highlighted).
		categoryList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		categoryList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_activated_1, categories));
		categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 maps to code 1, so position 4 picks code 5.
				categoryId = position+1;
				brands = globals.getBrandList(categoryId);
				// A new adapter per pick replaces the whole brand list, which also drops any
				// earlier selection mark.
				brandAdapter = new brandListAdapter(AddDeviceActivity.this, R.layout.listitem_brand, brands);
				brandList.setAdapter(brandAdapter);
			}
		});

		brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				brandAdapter.setSelectedIndex(position);
				Intent intent = new Intent(AddDeviceActivity.this, SelectModelActivity.class);
				intent.putExtra("bid", brands.get(position).id);
				intent.putExtra("categoryid", categoryId);
				// Request code 0 is not checked on return; only the result code matters.
				startActivityForResult(intent, 0);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result 1 is passed on. Any other result, such as backing out of model selection,
		// keeps this screen open so another brand can be chosen.
		if(resultCode == 1) {
			setResult(1);
			finish();
		}
	}
}
