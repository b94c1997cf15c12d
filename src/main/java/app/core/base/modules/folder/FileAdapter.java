/*
 * Binds the browser's file list to checkable rows and keeps the set of ticked files, which the tap
 * and import listeners read and change directly. The list is held as passed, not copied, so
 * changes made to it show after a notify call.
 */
package app.core.base.modules.folder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Rows of the file browser: a folder shows its name with "/", a file can be ticked for import. */
public final class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {
    private final Context context;
    private final List<File> files;
    private final FileItemClickListener listener;
    /**
     * Files compare by path, so a File object rebuilt for the same path still counts as ticked.
     */
    public final Set<File> selected = new HashSet<>();

    public FileAdapter(Context context, List<File> files, FileItemClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    /** Ticks every file of the listing, or none. */
    public void selectAll(boolean all) {
        selected.clear();
        if (all) {
            for (File file : files) {
                // Only files are added, so folders and the ".." entry are never ticked.
                if (file.isFile()) selected.add(file);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The platform layout's text1 is a CheckedTextView, which Holder relies on to show the
        // tick.
        return new Holder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        File file = files.get(position);
        holder.name.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
        holder.name.setChecked(selected.contains(file));
        // The position is read when the row is tapped, not when it is bound, so a row that has
        // moved reports where it is now. It can be -1, which the listener rejects.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final CheckedTextView name;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
        }
    }
}
