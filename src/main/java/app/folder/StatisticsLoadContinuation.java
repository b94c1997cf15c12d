/*
 * Coroutine body that turns note statistics, gathered earlier into shared Ref counters, into two
 * HTML-styled texts on a DualTextBinding, then drops the gathered data. The counters and the notes
 * list are held by reference, so their values are read when invokeSuspend runs, not when the
 * object is built. The first text gives the total and one line per note kind with a positive
 * count. The second names category, tag and card counts. invoke builds a fresh instance through
 * create and runs it at once, and the body has no suspension point.
 */
package app.folder;

import android.text.Html;

import com.zallalin.now.bean.NoteWordBean;
import com.zallalin.now.bean.OutLineNode;
import com.zallalin.now.bean.TreeNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.binding.DualTextBinding;
import app.common.DateUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.zallalin.now.dialog.note.NoteStatisticBottomSheet$loadStatisticsData$3", f = "NoteStatisticBottomSheet.kt", l = {}, m = "invokeSuspend")
public final class StatisticsLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
  public final DualTextBinding binding;
  public final int cardCount;
  public final int categoryCount;
  // Start time in epoch milliseconds, formatted as a year-month-day date at the head of the first
  // text.
  public final long mTime;
  public final Ref.IntRef linkCount;
  public final Ref.IntRef markdownCount;
  public final Ref.IntRef markdownWordCount;
  public final ArrayList<NoteWordBean> notes;
  public final Ref.IntRef outlineCount;
  public final Ref.IntRef outlineWordCount;
  public final Ref.IntRef mindMapCount;
  public final Ref.IntRef mindMapWordCount;
  public final int tagCount;
  public final Ref.IntRef txtCount;
  public final Ref.IntRef txtWordCount;
  // Set to null at the end so the collected tree is no longer held here.
  public final Ref.ObjectRef<TreeNode> treeNodes;
  public final Ref.ObjectRef<ArrayList<OutLineNode>> outlines;
  public final TreeNodeUtils sheet;

  // The nine IntRefs arrive in this order: txt count, txt words, markdown count, markdown words,
  // links, mind map count, mind map words, outline count, outline words. Then come the category,
  // tag and card counts and the start time. create passes them back in the same order, so
  // reordering must change both places.
  public StatisticsLoadContinuation(TreeNodeUtils nodeUtils, DualTextBinding bi, ArrayList<NoteWordBean> arrayList, Ref.IntRef intRef, Ref.IntRef intRef2, Ref.IntRef intRef3, Ref.IntRef intRef4, Ref.IntRef intRef5, Ref.IntRef intRef6, Ref.IntRef intRef7, Ref.IntRef intRef8, Ref.IntRef intRef9, int i, int i2, int i3, long j, Ref.ObjectRef<TreeNode> valueRef, Ref.ObjectRef<ArrayList<OutLineNode>> valueRef2, Continuation<? super StatisticsLoadContinuation> continuation) {
    super(2, (Continuation) continuation);
    this.sheet = nodeUtils;
    this.binding = bi;
    this.notes = arrayList;
    this.txtCount = intRef;
    this.txtWordCount = intRef2;
    this.markdownCount = intRef3;
    this.markdownWordCount = intRef4;
    this.linkCount = intRef5;
    this.mindMapCount = intRef6;
    this.mindMapWordCount = intRef7;
    this.outlineCount = intRef8;
    this.outlineWordCount = intRef9;
    this.categoryCount = i;
    this.tagCount = i2;
    this.cardCount = i3;
    this.mTime = j;
    this.treeNodes = valueRef;
    this.outlines = valueRef2;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows a failure passed in as the resume value before any view is touched.
    ResultKt.throwOnFailure(obj);
    final int size = this.notes.size();
    final int value = this.txtCount.element;
    final int value1 = this.txtWordCount.element;
    final int value2 = this.markdownCount.element;
    final int value3 = this.markdownWordCount.element;
    final int value4 = this.linkCount.element;
    final int value5 = this.mindMapCount.element;
    final int value6 = this.mindMapWordCount.element;
    final int value7 = this.outlineCount.element;
    final int value8 = this.outlineWordCount.element;
    SimpleDateFormat format = DateUtils.dateFormat;
    String date = new SimpleDateFormat("yyyy年MM月dd日").format(Long.valueOf(this.mTime));
    Intrinsics.checkNotNullExpressionValue(date, "SimpleDateFormat(\"yyyy年MM月dd日\").format(time)");
    String mLinkHtml = new StringBuilder("自").append(date).append("开始您一共记录").append(TreeNodeUtils.colorHtml(size)).append("篇笔记：").toString();
    // Each kind appends a <br> line only when its count is positive. For example, 3 txt notes, 0
    // markdown notes and 2 links add a txt line and a link line. The link line carries a count but
    // no word total.
    if (value > 0) {
      mLinkHtml = new StringBuilder(mLinkHtml).append("<br>Txt笔记").append(TreeNodeUtils.colorHtml(value)).append("篇，共").append(TreeNodeUtils.colorHtml(value1)).append("字").toString();
    }
    if (value2 > 0) {
      mLinkHtml = new StringBuilder(mLinkHtml).append("<br>Markdown笔记").append(TreeNodeUtils.colorHtml(value2)).append("篇，共").append(TreeNodeUtils.colorHtml(value3)).append("字").toString();
    }
    if (value4 > 0) {
      mLinkHtml = new StringBuilder(mLinkHtml).append("<br>网页链接").append(TreeNodeUtils.colorHtml(value4)).append("条").toString();
    }
    if (value5 > 0) {
      mLinkHtml = new StringBuilder(mLinkHtml).append("<br>思维导图").append(TreeNodeUtils.colorHtml(value5)).append("篇，共").append(TreeNodeUtils.colorHtml(value6)).append("字").toString();
    }
    if (value7 > 0) {
      mLinkHtml = new StringBuilder(mLinkHtml).append("<br>大纲笔记").append(TreeNodeUtils.colorHtml(value7)).append("篇，共").append(TreeNodeUtils.colorHtml(value8)).append("字").toString();
    }
    // With no notes, the built text is replaced by a fixed no-data message, whatever the counters
    // hold.
    this.binding.firstText.setText(Html.fromHtml(size == 0 ? "暂无笔记数据" : mLinkHtml));
    String statisticsText = "";
    // Each clause depends on which counts are positive. For example, 3 categories, 0 tags and 5
    // cards give the category clause, then the closing clause about managing notes, then the card
    // clause. With all three at 0 the text is only the final full stop.
    if (this.categoryCount > 0) {
      statisticsText = "您使用了" + TreeNodeUtils.colorHtml(this.categoryCount) + "个分类";
    }
    if (this.tagCount > 0) {
      statisticsText = statisticsText + "和" + TreeNodeUtils.colorHtml(this.tagCount) + "个标签";
    }
    if (this.categoryCount > 0 || this.tagCount > 0) {
      statisticsText = statisticsText + "来管理这些笔记";
    }
    if (this.cardCount > 0) {
      statisticsText = statisticsText + "，此外您还创建了" + TreeNodeUtils.colorHtml(this.cardCount) + "个知识碎片。";
    } else {
      statisticsText = statisticsText + "。";
    }
    this.binding.secondText.setText(Html.fromHtml(statisticsText));
    // After both texts are set, the notes list is emptied and both tree refs are nulled. A second
    // run on the same data would find size 0 and show the no-data message.
    this.notes.clear();
    this.treeNodes.element = null;
    this.outlines.element = null;
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new StatisticsLoadContinuation(this.sheet, this.binding, this.notes, this.txtCount, this.txtWordCount, this.markdownCount, this.markdownWordCount, this.linkCount, this.mindMapCount, this.mindMapWordCount, this.outlineCount, this.outlineWordCount, this.categoryCount, this.tagCount, this.cardCount, this.mTime, this.treeNodes, this.outlines, (Continuation) continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((StatisticsLoadContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }
}
