/*
 * Lists the media store's pictures by file name in a multiple-choice list and keeps their full
 * paths in a list whose positions match the rows. The selection lives in the shared
 * SelectedHolder.paths. Ticks are restored from it when the view is made, and every tap updates
 * it, the list's check marks and the count shown in the activity's nameText.
 */
package gallery;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zallalin.now.R;
import com.zallalin.now.library.imgpicker.ui.ImgGalleryActivity;

import java.io.File;
import java.util.ArrayList;

import selection.SelectedHolder;

/**
 * The image list of ImgGalleryActivity: the pictures of the media store, newest first. A tap picks
 * or drops a picture in SelectedHolder.paths (at most 9); in single select a tap picks it and
 * confirms at once.
 */
public class ImgSelectFragment extends Fragment implements AdapterView.OnItemClickListener {
    /**
     * Full paths in media-store order; index i belongs to the row at position i, which is how a
     * tap finds its picture.
     */
    private final ArrayList<String> paths = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        list.setId(R.id.lv_images);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        String[] columns = {MediaStore.Images.Media.DATA};
        paths.clear();
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
        }
        for (int i = 0; i < paths.size(); i++) {
            adapter.add(new File(paths.get(i)).getName());
            list.setItemChecked(i, SelectedHolder.paths.contains(paths.get(i)));
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImgGalleryActivity activity = (ImgGalleryActivity) requireActivity();
        String path = paths.get(position);
        // No config means multiple selection.
        boolean multi = activity.config == null || activity.config.multiSelect;
        if (!multi) {
            SelectedHolder.paths.clear();
            SelectedHolder.paths.add(path);
            activity.finishWithSelection();
            return;
        }
        if (SelectedHolder.paths.contains(path)) {
            SelectedHolder.paths.remove(path);
        } else if (SelectedHolder.paths.size() < 9) {
            SelectedHolder.paths.add(path);
        }
        ((ListView) parent).setItemChecked(position, SelectedHolder.paths.contains(path));
        // Shows the count against the limit, for example confirm_format filled with the confirm
        // label, 3 and 9 when three pictures are picked.
        activity.getBaseBinding().nameText.setText(String.format(getString(R.string.confirm_format),
                getString(R.string.confirm), SelectedHolder.paths.size(), 9));
    }

    /** The list has no inner page to close: back leaves the picker. */
    public boolean handleBackPressed() {
        return false;
    }
}
