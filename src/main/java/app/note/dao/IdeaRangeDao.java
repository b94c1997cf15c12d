package app.note.dao;

import com.zallalin.now.bean.NoteWordBean;

import java.util.ArrayList;

/**
 * Read-only figures for the statistics and the heat map: live notes created in a time range, the
 * earliest note's createTime, and counts of free ideas, tags and folders.
 */
public interface IdeaRangeDao {
    ArrayList<NoteWordBean> getIdeasBetween(long startTime, long endTime);

    long getLatestCreateTime();

    int countAll();

    int countCollected();

    int countUncollected();
}
