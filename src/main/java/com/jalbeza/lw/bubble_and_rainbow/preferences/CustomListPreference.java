/*
 * List preference whose dialog rows show a picture beside each entry. The constructor loads the
 * picture ids from a typed-array resource named by a custom attribute. Before the dialog is built,
 * the stored value is mapped to its entry index, and a CustomArrayAdapter is handed to the builder
 * with this preference as the click listener. removeEntry drops entries by label and keeps the
 * picture ids lined up with the entries that remain.
 */
package com.jalbeza.lw.bubble_and_rainbow.preferences;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.jalbeza.lw.bubble_and_rainbow.Const;
import com.jalbeza.lw.bubble_and_rainbow.R;

import java.util.ArrayList;
import java.util.List;

public class CustomListPreference extends ListPreference implements Const {
    
    private int[] resourceIds = null;

    public CustomListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 holds the id of the array resource that lists one drawable per entry.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomListPreference);
        Resources res = context.getResources();
        TypedArray imgs = res.obtainTypedArray(a.getResourceId(0, 0));
        this.resourceIds =new int[imgs.length()];
        for (int i = 0; i < imgs.length(); i++) {
            // An item that is not a resource reference becomes -1.
            resourceIds[i] = imgs.getResourceId(i, -1);
        }
        imgs.recycle();
        a.recycle();
     }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // The default "1" is used when nothing is stored; findIndexOfValue yields -1 when the
        // value matches no entry.
        String chosen_result=getSharedPreferences().getString(getKey(), "1");
        int index =findIndexOfValue(chosen_result);
        CustomArrayAdapter  adapter= new CustomArrayAdapter(getContext(), R.layout.listitem,getEntries(), resourceIds,index);
        builder.setAdapter(adapter, this);
        super.onPrepareDialogBuilder(builder);
    }

    //Remove selected entry from the list
     public void removeEntry(CharSequence code){
       List<CharSequence> mNewEntries= new ArrayList<CharSequence>();
       List<CharSequence> mNewEntriesValues= new ArrayList<CharSequence>();
       CharSequence[] mEntriesValues=getEntryValues();
       int i=0;
       for (CharSequence name:getEntries()){
           if (!name.equals(code)) {
               mNewEntries.add(name);
               mNewEntriesValues.add(mEntriesValues[i]);
               // Each kept entry's picture moves up beside it
               resourceIds[mNewEntries.size() - 1] = resourceIds[i];
           }
           i++;
       }
         setEntries(mNewEntries.toArray(new CharSequence[mNewEntries.size()]));
         setEntryValues(mNewEntriesValues.toArray(new CharSequence[mNewEntriesValues.size()]));
      }
}
