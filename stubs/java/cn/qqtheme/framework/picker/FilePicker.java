// Stand-in for the AndroidPicker library's FilePicker (not served by any registry): an
// android.app.AlertDialog listing the current folder ("..", then sub-folders ending in "/", then
// in FILE mode the files with an allowed extension), with the folder's path shown under the
// list. Tapping a folder opens a new dialog for it; in FILE mode tapping a file picks it; in
// DIRECTORY mode "确定" picks the folder being shown. Paths go to the listener as absolute paths.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FilePicker extends BasePicker {

    public static final int DIRECTORY = 0;
    public static final int FILE = 1;

    public interface OnFilePickListener {
        void onFilePicked(String currentPath);
    }

    private final int mode;
    private String rootPath = "/";
    private boolean showUpDir;
    private String[] allowExtensions;
    private OnFilePickListener onFilePickListener;

    public FilePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setShowUpDir(boolean showUpDir) {
        this.showUpDir = showUpDir;
    }

    /**
     * Extensions such as ".xls"; a missing leading dot is added. Without this every file is listed.
     */
    public void setAllowExtensions(String[] allowExtensions) {
        this.allowExtensions = allowExtensions;
    }

    public void setPressedTextColor(int pressedTextColor) {
    }

    public void setBackgroundColor(int backgroundColor) {
    }

    public void setOnFilePickListener(OnFilePickListener listener) {
        this.onFilePickListener = listener;
    }

    @Override
    public void show() {
        showFolder(new File(rootPath));
    }

    private void showFolder(final File folder) {
        final List<File> entries = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (showUpDir && folder.getAbsoluteFile().getParentFile() != null) {
            entries.add(folder.getAbsoluteFile().getParentFile());
            names.add("..");
        }
        File[] children = folder.listFiles();
        if (children == null) {
            children = new File[0];
        }
        Arrays.sort(children, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        for (File child : children) {
            if (child.isDirectory()) {
                entries.add(child);
                names.add(child.getName() + "/");
            }
        }
        // Entries before this index are folders (the ".." entry included).
        final int folderCount = entries.size();
        if (mode == FILE) {
            for (File child : children) {
                if (child.isFile() && allowed(child.getName())) {
                    entries.add(child);
                    names.add(child.getName());
                }
            }
        }

        TextView pathView = new TextView(activity);
        pathView.setTag("path");
        pathView.setText(folder.getAbsolutePath());
        pathView.setPadding(48, 16, 48, 16);

        AlertDialog.Builder builder = newDialog()
                .setView(pathView)
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        File entry = entries.get(which);
                        if (which < folderCount) {
                            showFolder(entry);
                        } else if (onFilePickListener != null) {
                            onFilePickListener.onFilePicked(entry.getAbsolutePath());
                        }
                    }
                });
        if (mode == DIRECTORY) {
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (onFilePickListener != null) {
                        onFilePickListener.onFilePicked(folder.getAbsolutePath());
                    }
                }
            });
        }
        builder.show();
    }

    private boolean allowed(String name) {
        if (allowExtensions == null) {
            return true;
        }
        String lower = name.toLowerCase();
        for (String extension : allowExtensions) {
            String suffix = extension.startsWith(".") ? extension : "." + extension;
            if (lower.endsWith(suffix.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
