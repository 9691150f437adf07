/*
 * Lets the user pick one of a brand's models for a device category and try it on a test remote
 * before adding it. onCreate reads the brand and category from the intent extras, takes the first
 * model, shows only the test view for that category, and pages through the brand's model ids. Each
 * page change loads that model and points the shared touch listener at it. Confirming adds a
 * device named from the category and brand, makes it current, and finishes with result 1.
 */
package com.priretec.aremotefreegalaxy;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.priretec.remotelib.Brand;
import com.priretec.remotelib.DeviceModel;

public class SelectModelActivity extends Activity {
	Globals globals;
	 ViewPager modelPager;
     int brandId;
     Brand brand;
     int[] modelIds;
     int categoryId;
     DeviceModel model;

     View tvView;
     View audioView;
     View projectorView;
     View airconView;
     
 	/**
 	 * Adds whichever model is current when called, e.g. the first model if no page was changed.
 	 */
 	private void endSelectDevice(){
 		Brand brand = globals.getBrand(brandId);
		int devIndex = globals.addDevice(CONST.CategoryName(categoryId)+" - "+brand.name, categoryId, brand, model);
		globals.setCurrentDeviceIdx(devIndex);
		setResult(1);
		finish();
	}
 	
 	private void setButtons(){
        View v = findViewById(R.id.viewRemoteTest);
        // For every category except aircon, disableUnusedKeyButton is applied to the test view
        // with the current model in the touch listener.
        if(categoryId != CONST.DEV_AIRCON){
            globals.touchListner.disableUnusedKeyButton(v);
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectmodel);
		
		if(this.getResources().getBoolean(R.bool.portrait_only)){
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    }
		
		globals = (Globals)getApplication();
        Bundle bundle = getIntent().getExtras();//전달받은 Bundle 객체 저장
	    brandId = bundle.getInt("bid");//가져온 Bundle객체에서 bid(brand id)가져오기
	    brand = globals.getBrand(brandId);
	    categoryId = bundle.getInt("categoryid");

	    modelIds = globals.getModelIdList(brandId);//제조사에 따른 model
	    // An empty id list leaves model null and the listener's model unchanged.
	    if(modelIds.length>0) {
	    	model = globals.getModel(modelIds[0]);
	    	globals.touchListner.deviceModel = model;
	    }
	    
	    // DSLR skips model choice: the device is added at once with the first model.
	    if(categoryId == CONST.DEV_DSLR){
	    	endSelectDevice();
	    }
	    
	    tvView = findViewById(R.id.viewTV);
	    audioView = findViewById(R.id.viewAudio);
	    projectorView = findViewById(R.id.viewProjector);
        airconView = findViewById(R.id.viewAircon);

        tvView.setVisibility(View.GONE);
        audioView.setVisibility(View.GONE);
        projectorView.setVisibility(View.GONE);
        airconView.setVisibility(View.GONE);
	    
        View vv=null;
        // Same category mapping as the main screen's remote choice; any other category uses the
        // audio view.
        if(categoryId == CONST.DEV_TV || categoryId == CONST.DEV_SETTOP) vv=tvView;
        else if(categoryId == CONST.DEV_AIRCON) vv=airconView;
        else if (categoryId == CONST.DEV_PROJECTOR) vv=projectorView;
        else vv=audioView;
        
        vv.setVisibility(View.VISIBLE);
	    
	    modelPager = findViewById(R.id.pagerModel);
	    modelPager.setAdapter(new modelListAdapter(this, modelIds, brand));
	    modelPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int position) {
			// The page index is captured so the background thread and the UI check refer to the
			// page that triggered this load.
			final int index = position;
			// The model is loaded off the UI thread; it is taken, with the button update, on the UI
			// thread, and only while its page is still the current one.
			new Thread(new Runnable() {
				@Override
				public void run() {
					final DeviceModel loaded = globals.getModel(modelIds[index]);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (modelPager.getCurrentItem() != index) return;
							model = loaded;
							globals.touchListner.deviceModel = model;
							setButtons();
						}
					});
				}
			}).start();
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {     
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {     
		}
		});
	    
	    Button btn = findViewById(R.id.btnModelSelected);
	    btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				endSelectDevice();
			}
		});
	    
		View rt = findViewById(R.id.viewRemoteTest);
    	// setButtons runs before setButtonEvent so the first model's buttons are set up before key
    	// events are wired.
    	setButtons();
		globals.touchListner.setButtonEvent(rt);
	}
}
