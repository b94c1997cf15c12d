/*
 * Empties the trash: removes the trashed records through the view model's DAO and deletes each
 * trashed note's files from app storage. It then clears the in-memory list and re-posts it so that
 * observers refresh.
 */
package com.zallalin.now.modules.trash;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

import app.common.MarkdownUtils;
import app.trash.TrashViewModel;

import com.zallalin.now.bean.KNoteBean;

import kotlin.Unit;

import kotlin.io.FilesKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class TrashActivity$ClearTrashTask extends Lambda implements Function0 {
   public final TrashActivity owner;

   public TrashActivity$ClearTrashTask(TrashActivity owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      TrashViewModel viewModel = this.owner.getViewModel();
      viewModel.collectDao.emptyTrash();
      MutableLiveData notes = viewModel.notes;
      ArrayList beans = (ArrayList)notes.getValue();
      if (beans != null) {
         Iterator iterator = beans.iterator();

         while(iterator.hasNext()) {
            KNoteBean bean = (KNoteBean)iterator.next();
            // Notes with action 2 are stored as one .mht file under html, named by the normalized
            // title. If normalizeForSearch returned "abc", the path would be
            // <filesDir>/html/abc.mht. File.delete returns false rather than throwing when the
            // file is absent.
            if (bean.getAction() == 2) {
               String fileName = MarkdownUtils.MarkdownParser.normalizeForSearch(bean.getTitle()) + ".mht";
               String filePath = this.owner.getFilesDir().getPath() + "/html/" + fileName;
               File file = new File(filePath);
               file.delete();
            } else {
               // 清除图片文件夹
               File imgsCollectIdDir = new File(this.owner.getFilesDir().getPath() + "/imgs/" + bean.getCollectId());
               FilesKt.deleteRecursively(imgsCollectIdDir);
               // 清除文档文件夹
               File documentsCollectIdDir = new File(this.owner.getFilesDir().getPath() + "/documents/" + bean.getCollectId());
               FilesKt.deleteRecursively(documentsCollectIdDir);
            }
         }

         // Clearing the list object that notes holds empties the observed value without creating a
         // new list.
         beans.clear();
      }

      // Setting the same value again re-notifies observers. Because setValue must run on the main
      // thread, invoke has to be called there.
      notes.setValue(notes.getValue());
      return Unit.INSTANCE;
   }
}
