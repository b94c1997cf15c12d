/*
 * Declares three reads, each returning an IdeaBean list chosen by an int type or by int and
 * boolean flags.
 */
package app.note.dao;

import com.zallalin.now.bean.IdeaBean;

import java.util.ArrayList;

public interface IdeaFilterDao {
    ArrayList<IdeaBean> getIdeasByCollectId(int type);

    ArrayList<IdeaBean> getIdeasFiltered(int showCollected, boolean showUncollected, boolean showAll);

    ArrayList<IdeaBean> getIdeasSorted(boolean showCollected, boolean showUncollected);
}
