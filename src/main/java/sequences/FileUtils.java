/*
 * Recursive file deletion that walks a tree bottom-up and deletes each entry in turn.
 */
package sequences;

import utils.ToastUtils;

import runtime.Intrinsics;

import collections.WalkIterator;

import files.Direction;
import files.TreeWalk;

import java.io.File;

public class FileUtils extends ToastUtils {

	/**
	 * Deletes the given path recursively, children before their parents.
	 */
	public static final void deleteRecursively(File f) {
		// Bottom-up order visits children before their directory, since a directory must be empty
		// to delete.
		Direction direction = Direction.BOTTOM_UP;
		Intrinsics.checkNotNullParameter(direction, "direction");
		TreeWalk walk = new TreeWalk(f, direction);
		WalkIterator files = walk.new FileIterator();
		var all = true;
		while (files.hasNext()) {
			File file = (File) files.next();
			var deleted = file.delete();
			// An entry counts as handled if deleted or already absent; one failure keeps the flag
			// false.
			if ((deleted || !file.exists()) && all) {
				all = true;
			} else {
				all = false;
			}
		}
	}
}
