/*
 * Multi-select list preference whose dialog rows carry pictures and checkboxes, with selected
 * values stored as a JSON array string under the preference key. Before the dialog opens, the
 * entries are validated, stored values are restored into a per-entry flag array, and an adapter is
 * built that shares that array and calls check on every click. check keeps exclusive entries
 * exclusive. Ticking the entry whose value matches the random or none key clears all other rows,
 * and ticking any other entry clears the first and last rows. On close, the flagged values are
 * stored and a space-joined summary is offered to the change listener and then set as the value.
 */
package com.jalbeza.lw.bubble_and_rainbow.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jalbeza.lw.bubble_and_rainbow.R;
import com.jalbeza.lw.opengllw.Const;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * A {@link android.preference.Preference} that displays a list of entries as a dialog and allows multiple selections
 * <p/>
 * This preference will store a string into the SharedPreferences. This string will be the values
 * selected from the entryValues array.
 */
public class CustomMultiChoiceListPreference extends ListPreference implements Const,MultiChoiceListener {
    /**
     * Used by contains when no separator is given.
     */
    private static final String DEFAULT_SEPARATOR = "OV=I=XseparatorX=I=VO";

    /**
     * One flag per entry, indexed like the entries; the adapter reads the same array, so updates
     * show when rows are rebuilt.
     */
    private boolean[] mClickedDialogEntryIndices;
    private String separator;
    private String checkRandomKey=null;
    private String checkNoneKey=null;
    private String prefsKey=null;

    private Context context;
    /**
     * Static, so every instance shares whichever default preferences object was assigned last.
     */
    private static SharedPreferences prefs;

    private int[] resourceIds=null;

    public CustomMultiChoiceListPreference(Context context) {
        this(context, null);
    }

    public CustomMultiChoiceListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomMultiChoiceListPreference);
        // Custom attribute indices: 0 is the none key, 1 the random key, 2 the picture array and 3
        // the separator.
        checkRandomKey=a.getString(1);
        checkNoneKey=a.getString(0);
        prefsKey=getKey();
        String customSeparator = a.getString(3);

        if (customSeparator != null) {
            separator = customSeparator;
        } else {
            separator = DEFAULT_SEPARATOR;
        }
        // Entries must already be set from XML here, since their count sizes the flag array.
        mClickedDialogEntryIndices = new boolean[getEntries().length];
        this.context=context;
        this.prefs= PreferenceManager.getDefaultSharedPreferences(context);

        Resources res = context.getResources();
        TypedArray imgs = res.obtainTypedArray(a.getResourceId(2, 0));
        this.resourceIds =new int[imgs.length()];
        for (int i = 0; i < imgs.length(); i++) {
            resourceIds[i] = imgs.getResourceId(i, -1);
        }
        imgs.recycle();
        a.recycle();
    }

    /**
     * Clears the first and last rows, both on screen and in the flags. Example: with five rows,
     * ticking row 2 clears rows 0 and 4; check then restores the clicked row's own flag.
     */
    private void checkPosition(DialogInterface dialog, boolean ischecked) {
        ListView listView = ((AlertDialog) getDialog()).getListView();
        int otherValuesPosition=listView.getCount() - 1;

        View myView = getViewByPosition(0, listView);
        CheckBox checkBox=(CheckBox)myView.findViewById(R.id.box);
        checkBox.setChecked(false);
        mClickedDialogEntryIndices[0] =false;

        myView = getViewByPosition(otherValuesPosition, listView);
        checkBox=(CheckBox)myView.findViewById(R.id.box);
        checkBox.setChecked(false);
        mClickedDialogEntryIndices[otherValuesPosition] =false;
    }

    /**
     * Leaves only the clicked row with the given state. Example: ticking row 0 of five sets flags
     * to true, false, false, false, false.
     */
    private void checkRandomNone(int position, boolean ischecked) {
        ListView listView=((AlertDialog) getDialog()).getListView();
        int itemsCount = listView.getCount();
        for (int i = 0; i < itemsCount; i++) {
            View myView = getViewByPosition(i, listView);
            CheckBox checkBox=(CheckBox)myView.findViewById(R.id.box);
            checkBox.setChecked(false);
            mClickedDialogEntryIndices[i]=false;
            if (i==position){
                checkBox.setChecked(ischecked);
                mClickedDialogEntryIndices[i]=ischecked;
            }
        }
    }

    /**
     * parses a string and returns true if the string is found inside of the array of seperated
     * values
     *
     * @param value     the string value
     * @param valueText the string representation of the values
     * @return true if value is found in valueText
     */
    public static boolean contains(String value, String valueText, String separator) {
        if (null == separator) {
            separator = DEFAULT_SEPARATOR;
        }
        // String.split treats the separator as a regular expression.
        String[] seperatedValues = valueText.split(separator);
        for (int i = 0; i < seperatedValues.length; i++) {
            if (seperatedValues[i].equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same parsing as Tools.getStoredValues, but an empty or unreadable store yields the single
     * value "None".
     */
    private List<String> getStoredValues() {
        List<String> list = new ArrayList<String>();
        try {
            JSONArray jArray = new JSONArray(prefs.getString(prefsKey, "[]"));
            for (int i = 0; i < jArray.length(); i++) {
                list.add(jArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() == 0) {
            list.add("None");
        }
        return list;
    }

    /**
     * Each stored value is followed by a space, e.g. ["a","b"] gives "a b ", and an empty store
     * gives "None ".
     */
    private String getStringValues() {
        String valuesString = new String();
        List<String> entries=getStoredValues();
        Iterator<String> itr = entries.iterator();
        while(itr.hasNext()){
            valuesString+=itr.next()+" ";
        }
        return valuesString;
    }

    private boolean isCheckNoneValue(int position){
        CharSequence[] entryValues=getEntryValues();
        // Without the attribute, no entry counts as the none entry.
        if(null!=checkNoneKey) {
            return entryValues[position].equals(checkNoneKey);
        }else
            return false;
    }

    private boolean isCheckRandomValue(int position){
        CharSequence[] entryValues=getEntryValues();
        if(null!=checkRandomKey) {
            return entryValues[position].equals(checkRandomKey);
        }else
            return false;
    }

    /**
     * Null or empty input gives ""; ["a","b"] with "," gives "a,b".
     */
    protected static String join(Iterable<?> pColl, String separator) {
        Iterator<?> oIter;
        if (pColl == null || (!(oIter = pColl.iterator()).hasNext())) {
            return "";
        }
        StringBuilder oBuilder = new StringBuilder(String.valueOf(oIter.next()));
        while (oIter.hasNext()) {
            oBuilder.append(separator).append(oIter.next());
        }
        return oBuilder.toString();
    }

    /*
     * Marks the entries whose values are stored in the preferences as checked.
     */
    private void restoreCheckedEntries() {
        CharSequence[] entryValues = getEntryValues();
        List<String> checkedEntries =getStoredValues();

        if (checkedEntries != null) {
            for (int j = 0; j < entryValues.length; j++) {
                CharSequence entry = entryValues[j];
                // Flags are only set, never cleared, so a flag that is already true stays true
                // even if its value is no longer stored.
                if (checkedEntries.contains(entry)) {
                    mClickedDialogEntryIndices[j] = true;
                }
            }
        }
    }

    @Override
    public void setEntries(CharSequence[] entries) {
        super.setEntries(entries);
        // A fresh array keeps the flag count equal to the entry count, and all earlier checks are
        // lost.
        mClickedDialogEntryIndices = new boolean[entries.length];
    }

    /**
     * Called by the adapter on every checkbox click.
     */
    public void check(int which, boolean ischecked){
        if (isCheckRandomValue(which)||isCheckNoneValue(which))
            checkRandomNone(which, ischecked);//If "Select none" is checked, the rest must be unchecked
        else checkPosition(getDialog(),ischecked);// If otherItems holder is checked, "Select none" and Random must be unchecked
        // Runs after the exclusivity step, so the clicked row ends with the state the user chose
        // even if that step cleared it.
        mClickedDialogEntryIndices[which]=ischecked;
    }

    /**
     * Labels of stored values, in entry order, each followed by a space. Example: values r, g, b
     * labelled Red, Green, Blue with stored ["b","r"] give "Red Blue ". No match gives "".
     */
    public String getSummaryEntries(){
        String current = new String();

        CharSequence[] listArray = getEntries();
        CharSequence[] listValues = getEntryValues();
        List<String> list=getStoredValues();
        List<String> list2=new ArrayList<>();
        if (listValues != null) {
            for (int i = 0; i < listValues.length; i++) {
                if (list.contains(listValues[i])) {
                    list2.add(String.valueOf(listArray[i]));
                }
            }
        }
        if (list2.size()>0){
            Iterator<String> itr = list2.iterator();
            while(itr.hasNext()){
                current+=itr.next()+" ";
            }
        }
        return current;
    }


    public void storeValues(ArrayList<String> list){
        JSONArray jArray = new JSONArray();
        for (String item:list) {
            jArray.put(item);
        }
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(prefsKey, jArray.toString());
        // commit writes synchronously, so the getStringValues call right after a store reads the
        // new list.
        edit.commit();
    }

    /**
     * Rows on screen are returned as live children. Rows off screen are built as new, detached
     * views whose changes never appear, so the flag array is what carries their state. Example:
     * with the first visible row at 3 and four children, position 5 maps to child 2.
     */
    public View getViewByPosition(int pos, ListView listView) {
        final int firstListItemPosition = listView.getFirstVisiblePosition();
        final int lastListItemPosition = firstListItemPosition + listView.getChildCount() - 1;

        if (pos < firstListItemPosition || pos > lastListItemPosition ) {
            return listView.getAdapter().getView(pos, null, listView);
        } else {
            final int childIndex = pos - firstListItemPosition;
            return listView.getChildAt(childIndex);
        }
    }

    public String[] parseStoredValue(CharSequence val) {
        if ("".equals(val)) {
            return null;
        } else {
            // The value must be a String, or the cast throws.
            return ((String) val).split(separator);
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        // Selections are stored whether or not the dialog closed positively.
        CharSequence[] entryValues = getEntryValues();
        List<String> selectedValuesList =new ArrayList<>();

        if (entryValues != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (mClickedDialogEntryIndices[i]) {
                    // Entry values must be Strings for this cast.
                    selectedValuesList.add((String) entryValues[i]);
                }
            }
            storeValues((ArrayList)selectedValuesList);
            if (callChangeListener(getStringValues())) {
                setValue(getStringValues());
            }
        }
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();

        if (entries == null || entryValues == null
                || entries.length != entryValues.length) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array which are both the same length");
        }
        restoreCheckedEntries();
        String chosen_result=getSharedPreferences().getString(getKey(), "1");
        // The index is -1 when the stored value matches no entry.
        int index =findIndexOfValue(chosen_result);
        CustomMultiChoiceListAdapter adapter=
                new CustomMultiChoiceListAdapter(getContext(), R.layout.multilistitem,getEntries(), resourceIds,index,mClickedDialogEntryIndices, this);

        builder.setAdapter(adapter, this);
        // Passing null removes the negative button from the dialog.
        builder.setNegativeButton(null, null);
    }
}
