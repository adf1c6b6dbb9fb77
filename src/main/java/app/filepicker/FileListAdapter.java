/*
 * Binds a list of FileItem entries to picker rows and recycles row views through a ViewHolder
 * stored as each row's tag. getView picks a folder or file icon and tint, shows the name, and
 * shows either a parent-directory label or a last-edit timestamp. The marked state comes from the
 * shared static map MarkedItems.selectedPaths, keyed by each item's location. That map sets both
 * the row animation and the checkbox state, so a row shows a change in marks only when it is bound
 * again.
 */
package app.filepicker;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.p_2;

import app.category.DispatchListener;

import com.velbevel.zeustvmax.R;
import com.github.angads25.filepicker.widget.MaterialCheckbox;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import listeners.CheckedListener;
import picker.FileItem;
import picker.MarkedItems;
import picker.PickerProperties;

public final class FileListAdapter extends BaseAdapter {

    public DispatchListener helper;
    public final PickerProperties presenter;

    /**
     * The caller's list is stored by reference. The count, item lookup and row binding all read
     * it, so positions match the rows only while the list stays unchanged between binding passes.
     */
    public final ArrayList<FileItem> files;
    public final Context context;


    /**
     * Holds the four child views that are looked up once per inflated row, so recycled rows skip
     * findViewById.
     */
    public final class ViewHolder {

        public final TextView nameView;

        public final TextView typeView;

        public final ImageView iconView;

        public final MaterialCheckbox markBox;


        public ViewHolder(View convertView) {
            nameView = convertView.findViewById(R.id.fname);
            typeView = convertView.findViewById(R.id.ftype);
            iconView = convertView.findViewById(R.id.image_type);
            markBox = convertView.findViewById(R.id.file_mark);
        }
    }

    public FileListAdapter(ArrayList<FileItem> list, Context context, PickerProperties properties) {
        this.files = list;
        this.context = context;
        this.presenter = properties;

    }

    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so an id names a slot rather than a file, and ids shift whenever
        // the list changes.
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        Context context = this.context;

        // A null view means there is nothing to recycle. The row is inflated without attaching
        // (the list attaches it) and its holder is stored as the tag. A recycled row reuses the
        // holder set here on an earlier call.
        if (view == null) {

            view = LayoutInflater.from(context)
                    .inflate(R.layout.dialog_file_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final FileItem fileListElement = files.get(position);

        // The animation is chosen on every bind, based on whether this item's location is
        // currently in the marked map.
        if (MarkedItems.selectedPaths.containsKey(fileListElement.location)) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.marked_item_animation);
            view.setAnimation(animation);
        } else {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.unmarked_item_animation);
            view.setAnimation(animation);
        }

        if (fileListElement.directory) {

            viewHolder.iconView.setImageResource(R.mipmap.ic_type_folder);

            // On API 23 and higher the tint comes from a lookup that takes the theme. Older
            // versions read the colour resource without a theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.iconView.setColorFilter(p_2.a(context.getResources(), context.getTheme()));
            } else {
                viewHolder.iconView.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
            }

            // Directories never show a checkbox. INVISIBLE keeps its layout space in the row.
            viewHolder.markBox.setVisibility(View.INVISIBLE);

        } else {

            viewHolder.iconView.setImageResource(R.mipmap.ic_type_file);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.iconView.setColorFilter(android.support.v4.media.c_2.c(context.getResources(), context.getTheme()));
            } else {
                viewHolder.iconView.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            }


            viewHolder.markBox.setVisibility(View.VISIBLE);
        }

        viewHolder.iconView.setContentDescription(fileListElement.filename);
        viewHolder.nameView.setText(fileListElement.filename);

        // The time field is read as epoch milliseconds. It renders as day/month/four-digit year
        // plus a 12-hour clock with an AM/PM marker, both in the default locale, appended after
        // the last_edit string.
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        DateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());
        Date date = new Date(fileListElement.time);
        TextView textView = viewHolder.typeView;

        // Only row 0 can be the parent-directory entry, and only when its name starts with the
        // label_parent_dir string. That row gets a fixed label instead of a timestamp.
        if (position == 0 && fileListElement.filename.startsWith(context.getString(R.string.label_parent_dir))) {
            textView.setText(R.string.label_parent_directory);
        } else {
            textView.setText(context.getString(R.string.last_edit) + dateFormat.format(date) + ", " + timeFormat.format(date));
        }

        MaterialCheckbox materialCheckBox = viewHolder.markBox;

        // The checked state is set only when the box is visible, which means file rows. The
        // parent-entry test can then hide the box on row 0, and its checked state is still set
        // afterwards.
        if (materialCheckBox.getVisibility() == View.VISIBLE) {
            if (position == 0 && fileListElement.filename.startsWith(context.getString(R.string.label_parent_dir))) {
                materialCheckBox.setVisibility(View.INVISIBLE);
            }

            if (MarkedItems.selectedPaths.containsKey(fileListElement.location)) {
                materialCheckBox.setChecked(true);
            } else {
                materialCheckBox.setChecked(false);
            }
        }

        materialCheckBox.setOnCheckedChangedListener(new CheckedListener() {
        });

        return view;
    }

}
