/*
 * Adapter for the multi-choice picture list dialog. Each row has a picture, a label and a
 * checkbox. The checkbox state comes from a boolean array shared with the owning preference, and
 * every click is passed to a MultiChoiceListener with the row position and the new state. Because
 * the listener updates that same array, rows rebuilt later show the current selection.
 */
package com.jalbeza.lw.bubble_and_rainbow.preferences;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalbeza.lw.bubble_and_rainbow.R;

import java.util.Arrays;

public class CustomMultiChoiceListAdapter extends ArrayAdapter<CharSequence> {
    /**
     * Held by reference rather than copied, so flags the preference changes are what the next
     * getView shows; it must have at least as many slots as there are entries.
     */
    private boolean[] clickedDialogEntryIndices;
    private MultiChoiceListener multiChoiceListener;

    private int index=0;
    /**
     * Copied in both constructors; an id equal to the launcher icon means "no picture".
     */
    private int[] resourceIds=null;

    public CustomMultiChoiceListAdapter(Context context, int resource, CharSequence[] textResourceId, int[] resourceIds, int index) {
        super(context, resource, textResourceId);
        this.index = index;
        this.resourceIds =Arrays.copyOf(resourceIds,resourceIds.length);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The context must be an Activity for this cast.
        LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
        View view = inflater.inflate(R.layout.multilistitem, parent, false);
        ImageView image = (ImageView) view.findViewById(R.id.imageMulti);
        if (R.drawable.ic_launcher == resourceIds[position])
            image.setVisibility(View.GONE);
        else image.setImageResource(resourceIds[position]);
        TextView checkTV=(TextView) view.findViewById(R.id.checkMulti);
        checkTV.setText(getItem(position));
        final CheckBox checkBox=(CheckBox) view.findViewById(R.id.box);
        // getView reads the flags and the listener set by the seven-argument constructor.
        checkBox.setChecked(clickedDialogEntryIndices[position]);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox has already toggled itself when onClick runs, so isChecked is the
                // new state.
                multiChoiceListener.check( position,checkBox.isChecked());
            }
        });
        return view;
    }

    public CustomMultiChoiceListAdapter(Context context, int resource, CharSequence[] textResourceId, int[] resourceIds,
                                        int index, boolean[] clickedDialogEntryIndices, MultiChoiceListener multiChoiceListener) {
        super(context, resource, textResourceId);
        this.index = index;
        this.resourceIds =Arrays.copyOf(resourceIds,resourceIds.length);
        this.clickedDialogEntryIndices=clickedDialogEntryIndices;
        this.multiChoiceListener=multiChoiceListener;
    }
 }
