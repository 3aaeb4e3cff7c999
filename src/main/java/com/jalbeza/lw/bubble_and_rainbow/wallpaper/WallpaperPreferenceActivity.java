/*
 * Drives the wallpaper settings screen. It binds the preference XML to a shared-preferences file
 * named wallpaper-prefs and fills each setting's summary from stored values. When an effect is set
 * to None, that effect's quantity, size and speed settings are disabled. Setup runs once in
 * onCreate: initializePreferences looks up every field, then checkGlobalSettings trims scroll
 * entries and removes the balloon settings. Later edits reach onSharedPreferenceChanged, which
 * refreshes the changed list's summary and its dependents' availability, while the water and rain
 * switches share a listener that keeps them exclusive. The screen also shows a banner, a
 * cross-promotion list, and an interstitial before closing on back.
 */
package com.jalbeza.lw.bubble_and_rainbow.wallpaper;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.camocode.android.ads.ActionAdListener;
import com.camocode.android.ads.AdsManager;
import com.camocode.android.crosspromo.AdLocations;
import com.camocode.android.crosspromo.DownloadAdsRx;
import com.camocode.android.crosspromo.OnCrossClickListener;
import com.camocode.android.crosspromo.OnCrossViewListener;
import com.jalbeza.crosspromo.dto.LinkedAd;
import com.jalbeza.lw.bubble_and_rainbow.Const;
import com.jalbeza.lw.bubble_and_rainbow.R;
import com.jalbeza.lw.bubble_and_rainbow.helpers.Tools;
import com.jalbeza.lw.bubble_and_rainbow.preferences.CustomListPreference;
import com.jalbeza.lw.bubble_and_rainbow.preferences.CustomMultiChoiceListPreference;
import com.google.android.gms.ads.AdListener;

import java.util.ArrayList;

public class WallpaperPreferenceActivity extends PreferenceActivity implements Const, com.jalbeza.lw.opengllw.Const, SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Assigned in onCreate only after the file name and mode are set, so it refers to the
	 * wallpaper-prefs file that the screen's preferences persist to.
	 */
	SharedPreferences prefs;
	CustomListPreference backgroundPreference , scrollPreference;
	SwitchPreference waterPreference;
	CustomListPreference particleQuantityPreference, particleSizePreference, particleSpeedPreference;
    CustomListPreference leavesQuantityPreference, leavesSizePreference, leavesSpeedPreference;
	CustomListPreference butterfliesQuantityPreference, butterfliesSizePreference, butterfliesSpeedPreference;
    CustomListPreference petalsQuantityPreference, petalsSizePreference, petalsSpeedPreference;
    CustomListPreference balloonsQuantityPreference, balloonsSizePreference, balloonsSpeedPreference;
    CustomListPreference bubblesQuantityPreference, bubblesSizePreferece, bubblesSpeedPreference;
	CustomListPreference rainDensityPreference, rainSizePreference, rainSpeedPreference;
	SwitchPreference rainPreference;
	PreferenceCategory preferenceCategory;
	/**
	 * Multi-choice parents of the effects; a value of None disables the matching quantity, size
	 * and speed lists through enablePrefsSettings.
	 */
	CustomMultiChoiceListPreference leavesPreference, butterfliesPreference, petalsPreference, balloonsPreference, bubblesPreference;

	@BindView(R.id.bannerContainer)
	RelativeLayout bannerContainer;
	private AdsManager adsManager;

	/**
	 * Must run after initializePreferences, because it uses scrollPreference, preferenceCategory
	 * and the balloon fields, which are null until then. The gyroscope entry is removed only when
	 * the device lacks one; the auto entry is removed on every device.
	 */
	private void checkGlobalSettings(){
		if(!Tools.isGyroscopeAvailable(this)){
			scrollPreference.removeEntry("gyroscope");
		}		
		scrollPreference.removeEntry("auto");

		// The balloon settings were already looked up and summarised before being taken off the
		// screen, so their fields stay non-null and enablePrefsSettings can still reach them.
		preferenceCategory.removePreference(balloonsPreference);
        preferenceCategory.removePreference(balloonsQuantityPreference);
        preferenceCategory.removePreference(balloonsSizePreference);
        preferenceCategory.removePreference(balloonsSpeedPreference);	}

	/**
	 * Maps an effect's multi-choice key to its three dependent list settings and sets all three to
	 * the same enabled state. Called with literal keys from the initializers and with any changed
	 * list key from updatePrefsAvailability. Keys such as prefs_leaves_size or prefs_background
	 * hit the default branch and return, so changing a size, speed or background never toggles
	 * anything. The fields must already be set by initializePreferences.
	 */
	private void enablePrefsSettings(String preference, boolean enable) {
		ListPreference quantityPreference = null, sizePreference = null, speedPreference = null;
		switch (preference) {
			case "prefs_leaves":
				quantityPreference = leavesQuantityPreference;
				sizePreference = leavesSizePreference;
				speedPreference = leavesSpeedPreference;
				break;
			case "prefs_butterflies":
				quantityPreference = butterfliesQuantityPreference;
				sizePreference = butterfliesSizePreference;
				speedPreference = butterfliesSpeedPreference;
				break;
			case "prefs_petals":
				quantityPreference = petalsQuantityPreference;
				sizePreference = petalsSizePreference;
				speedPreference = petalsSpeedPreference;
				break;
			case "prefs_balloons":
				quantityPreference = balloonsQuantityPreference;
				sizePreference = balloonsSizePreference;
				speedPreference = balloonsSpeedPreference;
				break;
			case "prefs_bubbles":
				quantityPreference = bubblesQuantityPreference;
				sizePreference = bubblesSizePreferece;
				speedPreference = bubblesSpeedPreference;
				break;
			default:
				// Keys without dependent settings are ignored
				return;
		}

		quantityPreference.setEnabled(enable);
		sizePreference.setEnabled(enable);
		speedPreference.setEnabled(enable);
	}


	/**
	 * Unlike the effect lists, the background summary shows the entry label (getEntry) instead of
	 * the raw stored value.
	 */
	private void initializeBackgroundPrefs(){
		backgroundPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_background");
		backgroundPreference.setSummary(backgroundPreference.getEntry());		
	}
	
	private void initializeBalloonsPrefs(){
		balloonsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_balloons");
		balloonsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_quantity");
		balloonsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_speed");
		balloonsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_balloons_size");
		
		
		// These summaries start as the raw stored value or the given default string. After a user
		// change, updateCustomListPreference replaces them with the entry label.
		balloonsQuantityPreference.setSummary(prefs.getString("prefs_balloons_quantity", "medium"));
		balloonsSpeedPreference.setSummary(prefs.getString("prefs_balloons_speed", "medium"));
		balloonsSizePreference.setSummary(prefs.getString("prefs_balloons_size", "normal"));

		// Set summary of preference from the "value" stored
		if(balloonsPreference.getSummaryEntries() != null && !balloonsPreference.getSummaryEntries().equals("")){
			balloonsPreference.setSummary(balloonsPreference.getSummaryEntries());
		}else{
			balloonsPreference.setSummary("None");
		}


		// Disable settings of preference if "None" is selected
		if(prefs.getString("prefs_balloons", "None").trim().equals("None")){
			balloonsPreference.setValue("None");
			enablePrefsSettings("prefs_balloons", false);
		}
	}

    private void initializeBubblesPrefs(){
        bubblesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_bubbles");
        bubblesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_quantity");
        bubblesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_speed");
        bubblesSizePreferece = (CustomListPreference) getPreferenceScreen().findPreference("prefs_bubbles_size");


        bubblesQuantityPreference.setSummary(prefs.getString("prefs_bubbles_quantity", "medium"));
        bubblesSpeedPreference.setSummary(prefs.getString("prefs_bubbles_speed", "medium"));
        bubblesSizePreferece.setSummary(prefs.getString("prefs_bubbles_size", "normal"));

        // Set summary of preference from the "value" stored
        if(bubblesPreference.getSummaryEntries() != null && !bubblesPreference.getSummaryEntries().equals("")){
            bubblesPreference.setSummary(bubblesPreference.getSummaryEntries());
        }else{
            bubblesPreference.setSummary("None");
        }


        // Disable settings of preference if "None" is selected
        if(prefs.getString("prefs_bubbles", "None").trim().equals("None")){
            bubblesPreference.setValue("None");
            enablePrefsSettings("prefs_bubbles", false);
        }
    }

	private void initializeButterfliesPrefs(){		
		butterfliesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_butterflies");
		butterfliesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_quantity");
		butterfliesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_speed");
		butterfliesSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_butterflies_size");
		
		
		butterfliesQuantityPreference.setSummary(prefs.getString("prefs_butterflies_quantity", "medium"));
		butterfliesSpeedPreference.setSummary(prefs.getString("prefs_butterflies_speed", "normal"));
		butterfliesSizePreference.setSummary(prefs.getString("prefs_butterflies_size", "medium"));
		
		
		// Set summary of preference from the "value" stored
		if(butterfliesPreference.getSummaryEntries() != null && !butterfliesPreference.getSummaryEntries().equals("")){
			butterfliesPreference.setSummary(butterfliesPreference.getSummaryEntries());
		}else{
			butterfliesPreference.setSummary("None");
		}
		

		// Disable settings of preference if "None" is selected
		if(prefs.getString("prefs_butterflies", "Random").trim().equals("None")){			
			butterfliesPreference.setValue("None");
			enablePrefsSettings("prefs_butterflies", false);
		}
		else 
		// Enable settings of preference if "Random" is selected
		if(prefs.getString("prefs_butterflies", "Random").trim().equals("Random")){
			// Rewrites the selection as the single value Random through storeValues, then
			// refreshes the summary. This overrides the summary set a few lines above.
			butterfliesPreference.setValue("Random");
			ArrayList<String> butterfliesList = new ArrayList<>();
			butterfliesList.add("Random");
			butterfliesPreference.storeValues(butterfliesList);
			butterfliesPreference.setSummary(butterfliesPreference.getSummaryEntries());

			enablePrefsSettings("prefs_butterflies", true);
		}		
		
	}
	
	
	private void initializeLeavesPrefs(){		
		leavesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_leaves");
		leavesQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_quantity");
		leavesSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_speed");
		leavesSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_leaves_size");
		
		
		leavesQuantityPreference.setSummary(prefs.getString("prefs_leaves_quantity", "medium"));
		leavesSpeedPreference.setSummary(prefs.getString("prefs_leaves_speed", "medium"));
		leavesSizePreference.setSummary(prefs.getString("prefs_leaves_size", "normal"));
		
		
		// Set summary of preference from the "value" stored
		if(leavesPreference.getSummaryEntries() != null && !leavesPreference.getSummaryEntries().equals("")){
			leavesPreference.setSummary(leavesPreference.getSummaryEntries());
		}else{
			leavesPreference.setSummary("None");
		}
		

		// Disable settings of preference if "None" is selected
		if(prefs.getString("prefs_leaves", "None").trim().equals("None")){			
			leavesPreference.setValue("None");
			enablePrefsSettings("prefs_leaves", false);
		}
		
	}
	
	/**
	 * Particles have no on/off parent, so only the three summaries are filled and nothing is
	 * enabled or disabled.
	 */
	private void initializeParticlePrefs(){		
		particleQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_quantity");
		particleSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_speed");
		particleSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_particle_size");
		
		particleQuantityPreference.setSummary(prefs.getString("prefs_particle_quantity", "medium"));
		particleSpeedPreference.setSummary(prefs.getString("prefs_particle_speed", "medium"));
		particleSizePreference.setSummary(prefs.getString("prefs_particle_size", "normal"));
	}
	
	private void initializePetalsPrefs(){		
		petalsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_petals");
		petalsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_quantity");
		petalsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_speed");
		petalsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_petals_size");
		
		
		petalsQuantityPreference.setSummary(prefs.getString("prefs_petals_quantity", "medium"));
		petalsSpeedPreference.setSummary(prefs.getString("prefs_petals_speed", "medium"));
		petalsSizePreference.setSummary(prefs.getString("prefs_petals_size", "normal"));
		
		
		// Set summary of preference from the "value" stored
		if(petalsPreference.getSummaryEntries() != null && !petalsPreference.getSummaryEntries().equals("")){
			petalsPreference.setSummary(petalsPreference.getSummaryEntries());
		}else{
			petalsPreference.setSummary("None");
		}
		

		// Disable settings of preference if "None" is selected
		if(prefs.getString("prefs_petals", "None").trim().equals("None")){			
			petalsPreference.setValue("None");
			enablePrefsSettings("prefs_petals", false);
		}
		
	}

	/**
	 * Must run before checkGlobalSettings, which needs preferenceCategory, scrollPreference and
	 * the balloon fields. Water is set before rain, so the shared switch listener is attached
	 * before rainPreference exists. The listener only fires on a user toggle, by which time both
	 * fields are assigned.
	 */
	private void initializePreferences(){
		preferenceCategory = (PreferenceCategory) findPreference("prefs_effects");

		initializeBackgroundPrefs();	
		initializeScrollingPrefs();
		initializeWaterPrefs();
		initializeRainPrefs();		
		initializeParticlePrefs();		
		initializeLeavesPrefs();		
		initializeButterfliesPrefs();		
		initializePetalsPrefs();
		initializeBalloonsPrefs();
        initializeBubblesPrefs();
	}
	
	
	private void initializeRainPrefs() {
		rainPreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_rain");
		rainDensityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_density");		
		rainSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_size");
		rainSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_rain_speed");
		
		rainDensityPreference.setSummary(prefs.getString("prefs_rain_density", "medium"));
		rainSpeedPreference.setSummary(prefs.getString("prefs_rain_speed", "normal"));
		rainSizePreference.setSummary(prefs.getString("prefs_rain_size", "medium"));
		
		// The switch state comes from the stored boolean, defaulting to off, and toggles are
		// routed through prefsCheckBoxListener.
		rainPreference.setChecked(prefs.getBoolean("prefs_rain", false));
		rainPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);		
	}

	private void initializeScrollingPrefs(){
		scrollPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_scrolling");
		// The scroll summary shows the raw stored value, defaulting to on touch.
		// checkGlobalSettings later removes entries from this same preference.
		scrollPreference.setSummary(prefs.getString("prefs_scrolling", "on touch"));
	}
	
	private void initializeWaterPrefs() {
		waterPreference = (SwitchPreference) getPreferenceScreen().findPreference("prefs_water");
		waterPreference.setChecked(prefs.getBoolean("prefs_water", false));
		waterPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
	}
	
	private void setLabelForCutomListPreferenece(Preference p, Object newValue){
		
		String label = "";
		
		CharSequence[] entryValues = ((ListPreference) p).getEntryValues();
		CharSequence[] entries = ((ListPreference) p).getEntries();
		
		for (int i = 0; i < entries.length; i++) {
			CharSequence key = entries[i];
			CharSequence value = entryValues[i];
			
			Log.i("opengllw", "Setting: " + key + " value: " + value);
			
			if(value.toString().equalsIgnoreCase(newValue.toString())){
				label = key.toString();
				break;
			}
		}
		
		p.setSummary(label);
	}	
	
	// Water and rain exclude each other
	private Preference.OnPreferenceChangeListener prefsCheckBoxListener = new Preference.OnPreferenceChangeListener() {
		@Override
		public boolean onPreferenceChange(Preference preference, Object newValue) {
			
			// Only turning a switch on clears the other one; turning either off leaves its partner
			// unchanged. For example, enabling water while rain is on unchecks rain, and only
			// water is stored as true.
			if(preference.getKey().equals("prefs_water") && newValue.toString().equals("true")){
				rainPreference.setChecked(false);
			}
			
			if(preference.getKey().equals("prefs_rain") && newValue.toString().equals("true")){
				waterPreference.setChecked(false);
			}
			
			// newValue is a Boolean, so toString gives true or false and Boolean.valueOf maps it
			// back. Storing it here triggers onSharedPreferenceChanged, which ignores switches
			// because neither custom type matches.
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean(preference.getKey(), Boolean.valueOf(newValue.toString()));
			edit.apply();
	        // Returning true accepts the change, so the switch flips to the new state.
	        return true;
		}
	};

    /**
     * Handles any changed single-choice list. The summary becomes the label of the selected entry,
     * and the trimmed raw value goes to updatePrefsAvailability. Quantity, size, speed, background
     * and scroll keys fall to enablePrefsSettings' default, so they only update the summary.
     */
    private void updateCustomListPreference(String preferenceKey){
        ListPreference customListPreference = (CustomListPreference) findPreference(preferenceKey);

        String value = customListPreference.getValue().toString().trim();

        customListPreference.setSummary(customListPreference.getEntry());

        Log.d("opengllw", "New value of " + preferenceKey + ": " + value);

        updatePrefsAvailability(preferenceKey, value);
    }
    /**
     * For the five effect keys, the trimmed value decides availability. For example, setting
     * prefs_petals to None disables the petal quantity, size and speed lists, and any other
     * selection enables them again. The summary is rebuilt from getSummaryEntries.
     */
    private void updateCustomMultiChoiceListPreference(String preferenceKey){
        CustomMultiChoiceListPreference customMultiChoiceListPreferences = (CustomMultiChoiceListPreference) findPreference(preferenceKey);

        customMultiChoiceListPreferences.setSummary(customMultiChoiceListPreferences.getSummaryEntries());
        String value = customMultiChoiceListPreferences.getValue().toString().trim();
        Log.d("opengllw", "New value of " + preferenceKey + ": " + value);
        updatePrefsAvailability(preferenceKey, value);
    }

    private void updatePrefsAvailability(String prefsKey, String prefsValue){
        // Exact, case-sensitive match against None; any other string, including an empty one,
        // enables the settings.
        boolean enable = !prefsValue.equals("None");
        enablePrefsSettings(prefsKey, enable);
    }


	/**
	 * Runs on the UI thread and needs bannerContainer, so it must follow ButterKnife.bind. The
	 * container becomes visible when the banner loads; on failure it is hidden and the error code
	 * is logged.
	 */
	protected void enableAdmob(){ runOnUiThread(new Runnable() {
		@Override
		public void run() {

			adsManager.loadAdmobBanner(WallpaperPreferenceActivity.this, bannerContainer, new AdListener(){
						@Override
						public void onAdFailedToLoad(int i) {
							super.onAdFailedToLoad(i);
							bannerContainer.setVisibility(View.GONE);
							Log.d("AdsManager", "Admob banner failed to load: "+ i);
						}

						@Override
						public void onAdLoaded() {
							super.onAdLoaded();
							bannerContainer.setVisibility(View.VISIBLE);

						}
					});
			}
		});

	}

	protected void loadInterstitialEnd() {
		// The screen closes only when AdsManager calls startAction on this listener; finish is not
		// called directly here.
		adsManager.showInterstitial(this, new ActionAdListener(){

			@Override
			public void startAction() {
				finish();
			}
		});
	}
	
	/**
	 * Back goes through the interstitial path instead of the default close, so closing depends on
	 * loadInterstitialEnd.
	 */
	@Override
	public void onBackPressed() {
		loadInterstitialEnd();
	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: file name and mode come before addPreferencesFromResource so the XML
		// preferences bind to wallpaper-prefs. setContentView and ButterKnife.bind come before
		// enableAdmob uses bannerContainer. initializePreferences comes before
		// checkGlobalSettings.
		super.onCreate(savedInstanceState);
		adsManager = new AdsManager(this );
		
		getPreferenceManager().setSharedPreferencesName("wallpaper-prefs");
        // Multi-process mode makes the file reload from disk when opened, so readers in other
        // processes can see values written from this screen.
        getPreferenceManager().setSharedPreferencesMode(MODE_MULTI_PROCESS);

		addPreferencesFromResource(R.xml.wallpapper_settings);		
		
		prefs = getPreferenceManager().getSharedPreferences();
		// onResume registers the same listener again. SharedPreferences keeps one entry per
		// listener, so the repeat has no extra effect.
		prefs.registerOnSharedPreferenceChangeListener(this);

		setContentView(R.layout.list_preferences);
		ButterKnife.bind(this);

		initializePreferences();

		// The cross-promotion loader fills this category with items built from the custom_item_ad
		// layout; its click and view callbacks do nothing.
		PreferenceCategory recommendedApps = (PreferenceCategory) getPreferenceScreen().findPreference("recommendedApps");

		final DownloadAdsRx downloadAdsRx = new DownloadAdsRx(recommendedApps, this, AdLocations.wallapaper_settings, null, R.layout.custom_item_ad);
		downloadAdsRx.setOnCrossClickListener(new OnCrossClickListener(){

			@Override
			public void onItemClick(LinkedAd item) {

			}
		});

		downloadAdsRx.setOnCrossViewListener(new OnCrossViewListener() {
			@Override
			public void onItemView(LinkedAd item) {

			}

		});

		// Needs the fields that initializePreferences set just above.
		checkGlobalSettings();

		enableAdmob();
	}
	
	@Override
	protected void onDestroy() {
		// Releases the ads manager before the listener is dropped and the activity is destroyed.
		adsManager.onDestroy(this);
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// The screen stops reacting to preference writes while paused; onResume registers again
		// and resumes the ads manager.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		adsManager.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		prefs.registerOnSharedPreferenceChangeListener(this);
		adsManager.onResume(this);
	}		
	
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		SharedPreferences.Editor edit = this.prefs.edit();
		Preference preference = findPreference(key);
		
		if(preference instanceof CustomListPreference){
			updateCustomListPreference(key);
		}
		
		if(preference instanceof CustomMultiChoiceListPreference){
			updateCustomMultiChoiceListPreference(key);
		}
		
		edit.apply();			
	}
}
