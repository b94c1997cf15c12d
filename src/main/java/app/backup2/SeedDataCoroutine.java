/*
 * Seeds default content into an empty database as the body of a Kotlin coroutine that works
 * through the view model's DAOs. invoke builds a fresh copy through create and runs invokeSuspend
 * on it, which never suspends and returns Unit once the writes finish. Two independent emptiness
 * checks drive the work: an empty book table gets two books, and an empty type table gets eight
 * types, several preference values, four sample notes and a selected type setting. Because only
 * book and type rows are checked, deleting every type and running again inserts another set of
 * sample notes with new time-based first arguments.
 */
package app.backup2;


import com.zallalin.now.R;
import com.zallalin.now.bean.BookBean;
import com.zallalin.now.bean.NoteBean;
import com.zallalin.now.bean.TypeBean;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import application.BaseApplication;

import app.base.BaseViewModel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import hashing.AppSettings;

import kotlin.Unit;

import kotlin.ResultKt;

@DebugMetadata(c = "com.zallalin.now.modules.main.home.MainFragVM$start$1", f = "MainFragVM.kt", l = {}, m = "invokeSuspend")
/* compiled from: MainFragVM.kt */
public final class SeedDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // View model whose book, type and collect DAOs receive every insert; each copy made in create
    // keeps this same reference.
    public final BaseViewModel viewModel;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each copy carries the same view model, so any copy writes to the same DAOs; the first
        // argument, obj, is ignored.
        return (Continuation<Unit>) (Continuation) new SeedDataCoroutine(viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Called with a scope and a continuation; the result is Unit, because invokeSuspend below
        // runs straight through without suspending.
        return ((SeedDataCoroutine) (Object) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public SeedDataCoroutine(BaseViewModel backupController, Continuation<? super SeedDataCoroutine> continuation) {
        // Arity 2 matches Function2, covering the scope plus the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = backupController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, so no seeding starts when an error was
        // passed in.
        ResultKt.throwOnFailure(obj);
        BaseViewModel viewModel = this.viewModel;
        // Runs only when getAll returns an empty list, so books are seeded once per empty table;
        // both labels are read from string resources through the application context.
        if (viewModel.getBookDao().getAll().isEmpty()) {
            BaseApplication.Companion companion = BaseApplication.Companion;
            viewModel.getBookDao().insert(new BookBean(1, 0, 0, companion.getContext().getString(R.string.daily)));
            viewModel.getBookDao().insert(new BookBean(2, 0, 0, companion.getContext().getString(R.string.amateur)));
        }
        // This one check gates the types, the preference writes and the sample notes, so the note
        // table is never checked on its own and notes are seeded only together with the types.
        if (viewModel.getTypeDao().getAllTypes().isEmpty()) {
            // Creates the shared settings instance if none exists yet, ahead of the static writes
            // below.
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings.putBoolean("edit_swipe", true);
            AppSettings.putBoolean("open_preview", true);
            // putInt takes its value first and its key second, unlike putBoolean above, which
            // takes the key then the value.
            AppSettings.putInt(1, "tree_type");
            BaseApplication.Companion companion = BaseApplication.Companion;
            String string = companion.getContext().getString(R.string.study);
            // Each type's name and tip text come from resources, while the first three constructor
            // arguments are literals rising from 1, 1, 0 to 6, 2, 5 across these six entries.
            viewModel.getTypeDao().insertType(new TypeBean(1, 1, 0, string, companion.getContext().getString(R.string.tip3), 0));
            String string2 = companion.getContext().getString(R.string.work);
            viewModel.getTypeDao().insertType(new TypeBean(2, 1, 1, string2, companion.getContext().getString(R.string.tip2), 0));
            String string3 = companion.getContext().getString(R.string.life);
            viewModel.getTypeDao().insertType(new TypeBean(3, 1, 2, string3, companion.getContext().getString(R.string.tip3), 0));
            String string4 = companion.getContext().getString(R.string.read);
            viewModel.getTypeDao().insertType(new TypeBean(4, 2, 3, string4, companion.getContext().getString(R.string.tip4), 0));
            String string5 = companion.getContext().getString(R.string.movie);
            viewModel.getTypeDao().insertType(new TypeBean(5, 2, 4, string5, companion.getContext().getString(R.string.tip6), 0));
            String string6 = companion.getContext().getString(R.string.sport);
            viewModel.getTypeDao().insertType(new TypeBean(6, 2, 5, string6, companion.getContext().getString(R.string.tip5), 0));
            String string7 = companion.getContext().getString(R.string.no_tip);
            // The last two entries repeat one value across their first three arguments, -1 here
            // and 9999 in the next, and both take their tip text from tip0.
            viewModel.getTypeDao().insertType(new TypeBean(-1, -1, -1, string7, companion.getContext().getString(R.string.tip0), 0));
            String string8 = companion.getContext().getString(R.string.lock_box);
            viewModel.getTypeDao().insertType(new TypeBean(9999, 9999, 9999, string8, companion.getContext().getString(R.string.tip0), 0));
            long currentTimeMillis = System.currentTimeMillis();
            long j = currentTimeMillis;
            // Narrowing keeps only the low 32 bits: at 4294967301 ms (2^32 + 5), i is 5, so the
            // four notes get 9, 8, 7 and 6 as their first argument; near Integer.MAX_VALUE the
            // additions below wrap to negative values.
            int i = (int) currentTimeMillis;
            // The first sample note holds a URL as its content string and passes the same
            // millisecond value twice, then reads the clock again for its twelfth argument.
            NoteBean noteBean = new NoteBean(i + 4, "\u793a\u4f8b\u5de5\u574a", "https://notes-app.example/", "", currentTimeMillis, currentTimeMillis, 0, 1, 2, false, false, System.currentTimeMillis(), "");
            // Notes are inserted one at a time right after each is built, with first arguments
            // descending from i + 4 to i + 1.
            viewModel.getCollectDao().insertNote(noteBean);
            // The second note stores a JSON array of nodes in which each parentId names an earlier
            // nodeId, and the root has level 0 and parentId -1; for example, nodeId 2 (level 2)
            // sits under nodeId 1 (level 1), which sits under nodeId 0.
            NoteBean noteBean2 = new NoteBean(i + 3, "\u5927\u7eb2\u7b14\u8bb0", "[{\"level\":0,\"nodeId\":0,\"parentId\":-1,\"state\":1,\"title\":\"\u5927\u7eb2\u7b14\u8bb0\"},{\"level\":1,\"nodeId\":1,\"parentId\":0,\"state\":1,\"title\":\"\u7b14\u8bb0\u7c7b\u578b\"},{\"level\":2,\"nodeId\":2,\"parentId\":1,\"state\":1,\"title\":\"\u6587\u672c\"},{\"level\":2,\"nodeId\":3,\"parentId\":1,\"state\":1,\"title\":\"Markdown\"},{\"level\":2,\"nodeId\":4,\"parentId\":1,\"state\":1,\"title\":\"\u7f51\u9875\"},{\"level\":2,\"nodeId\":5,\"parentId\":1,\"state\":1,\"title\":\"\u601d\u7ef4\u5bfc\u56fe\"},{\"level\":2,\"nodeId\":6,\"parentId\":1,\"state\":1,\"title\":\"\u5927\u7eb2\u7b14\u8bb0\"},{\"level\":1,\"nodeId\":7,\"parentId\":0,\"state\":1,\"title\":\"\u7b14\u8bb0\u521b\u5efa\"},{\"level\":2,\"nodeId\":8,\"parentId\":7,\"state\":1,\"title\":\"App\u5185\u65b0\u5efa\"},{\"level\":2,\"nodeId\":9,\"parentId\":7,\"state\":1,\"title\":\"\u60ac\u6d6e\u6458\u5f55\"},{\"level\":2,\"nodeId\":10,\"parentId\":7,\"state\":1,\"title\":\"\u5bfc\u5165\u6d4f\u89c8\u5668\u4e66\u7b7e\"},{\"level\":2,\"nodeId\":11,\"parentId\":7,\"state\":1,\"title\":\"\u5bfc\u5165\u672c\u5730\u6587\u4ef6(txt\u3001md)\"},{\"level\":2,\"nodeId\":12,\"parentId\":7,\"state\":1,\"title\":\"\u5176\u4ed6App\u5185\u7cfb\u7edf\u5206\u4eab\"},{\"level\":1,\"nodeId\":13,\"parentId\":0,\"state\":1,\"title\":\"\u7b14\u8bb0\u7ba1\u7406\"},{\"level\":2,\"nodeId\":14,\"parentId\":13,\"state\":1,\"title\":\"\u5206\u7c7b+\u6807\u7b7e\"},{\"level\":2,\"nodeId\":15,\"parentId\":13,\"state\":1,\"title\":\"\u77e5\u8bc6\u6811\u72b6\u56fe\"},{\"level\":2,\"nodeId\":16,\"parentId\":13,\"state\":1,\"title\":\"\u968f\u673a\u9605\u8bfb\"},{\"level\":2,\"nodeId\":17,\"parentId\":13,\"state\":1,\"title\":\"\u65f6\u95f4\u7ebf\"},{\"level\":1,\"nodeId\":18,\"parentId\":0,\"state\":1,\"title\":\"\u5907\u4efd\u53ca\u5bfc\u51fa\"},{\"level\":2,\"nodeId\":19,\"parentId\":18,\"state\":1,\"title\":\"\u672c\u5730\u5907\u4efd\"},{\"level\":2,\"nodeId\":20,\"parentId\":18,\"state\":1,\"title\":\"WebDav\"},{\"level\":2,\"nodeId\":21,\"parentId\":18,\"state\":1,\"title\":\"\u963f\u91cc\u4e91\u76d8\"},{\"level\":2,\"nodeId\":22,\"parentId\":18,\"state\":1,\"title\":\"\u767e\u5ea6\u7f51\u76d8\"},{\"level\":2,\"nodeId\":23,\"parentId\":18,\"state\":1,\"title\":\"\u4e00\u952e\u5bfc\u51fa\"},{\"level\":1,\"nodeId\":24,\"parentId\":0,\"state\":1,\"title\":\"\u7279\u8272\u529f\u80fd\"},{\"level\":2,\"nodeId\":25,\"parentId\":24,\"state\":1,\"title\":\"\u7b14\u8bb0\u53cc\u94fe\"},{\"level\":2,\"nodeId\":26,\"parentId\":24,\"state\":1,\"title\":\"\u5168\u6587\u68c0\u7d22\"},{\"level\":2,\"nodeId\":27,\"parentId\":24,\"state\":1,\"title\":\"\u7535\u8111\u6a21\u5f0f\"},{\"level\":2,\"nodeId\":28,\"parentId\":24,\"state\":1,\"title\":\"\u77e5\u8bc6\u4f53\u7cfb\u6a21\u5f0f\u5207\u6362\"},{\"level\":2,\"nodeId\":29,\"parentId\":24,\"state\":1,\"title\":\"\u5e94\u7528\u5b57\u4f53\u5207\u6362\"},{\"level\":2,\"nodeId\":30,\"parentId\":24,\"state\":1,\"title\":\"\u5e94\u7528\u5b89\u5168\u9501\"},{\"level\":1,\"nodeId\":31,\"parentId\":0,\"state\":1,\"title\":\"\u6ce8\u610f\u4e8b\u9879\"},{\"level\":2,\"nodeId\":32,\"parentId\":31,\"state\":1,\"title\":\"\u4e0d\u652f\u6301\u8d85\u5927\u6587\u672c\"},{\"level\":2,\"nodeId\":33,\"parentId\":31,\"state\":1,\"title\":\"\u4e0d\u652f\u6301\u8d85\u5927\u56fe\u7247\"},{\"level\":2,\"nodeId\":34,\"parentId\":31,\"state\":1,\"title\":\"\u8bf7\u53ca\u65f6\u8fdb\u884c\u6570\u636e\u5907\u4efd\"}]", "", j, j, 0, 1, 4, false, false, System.currentTimeMillis(), "");
            viewModel.getCollectDao().insertNote(noteBean2);
            // The third note stores a single nested JSON object in which every node has title,
            // hint, type and a childrens array, and each leaf has an empty childrens array.
            NoteBean noteBean3 = new NoteBean(i + 2, "\u601d\u7ef4\u5bfc\u56fe", "{\"title\":\"\u601d\u7ef4\u5bfc\u56fe\",\"hint\":\"\",\"type\":0,\"childrens\":[{\"title\":\"\u7b14\u8bb0\u7c7b\u578b\",\"hint\":\"\",\"type\":0,\"childrens\":[{\"title\":\"\u6587\u672c\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"Markdown\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u7f51\u9875\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u601d\u7ef4\u5bfc\u56fe\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u5927\u7eb2\u7b14\u8bb0\",\"hint\":\"\",\"type\":0,\"childrens\":[]}]},{\"title\":\"\u7b14\u8bb0\u521b\u5efa\",\"hint\":\"\",\"type\":0,\"childrens\":[{\"title\":\"App\u5185\u65b0\u5efa\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u60ac\u6d6e\u6458\u5f55\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u5bfc\u5165\u6d4f\u89c8\u5668\u4e66\u7b7e\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u5bfc\u5165\u672c\u5730\u6587\u4ef6(txt\u3001md)\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u5176\u4ed6App\u5185\u7cfb\u7edf\u5206\u4eab\",\"hint\":\"\",\"type\":0,\"childrens\":[]}]},{\"title\":\"\u7b14\u8bb0\u7ba1\u7406\",\"hint\":\"\",\"type\":0,\"childrens\":[{\"title\":\"\u5206\u7c7b+\u6807\u7b7e\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u77e5\u8bc6\u6811\u72b6\u56fe\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u968f\u673a\u9605\u8bfb\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u65f6\u95f4\u7ebf\",\"hint\":\"\",\"type\":0,\"childrens\":[]}]},{\"title\":\"\u5907\u4efd\u53ca\u5bfc\u51fa\",\"hint\":\"\",\"type\":0,\"childrens\":[{\"title\":\"\u672c\u5730\u5907\u4efd\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"WebDav\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u963f\u91cc\u4e91\u76d8\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u767e\u5ea6\u7f51\u76d8\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u4e00\u952e\u5bfc\u51fa\",\"hint\":\"\",\"type\":0,\"childrens\":[]}]},{\"title\":\"\u7279\u8272\u529f\u80fd\",\"hint\":\"\",\"type\":0,\"childrens\":[{\"title\":\"\u7b14\u8bb0\u53cc\u94fe\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u5168\u6587\u68c0\u7d22\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u7535\u8111\u6a21\u5f0f\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u77e5\u8bc6\u4f53\u7cfb\u6a21\u5f0f\u5207\u6362\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u5e94\u7528\u5b57\u4f53\u5207\u6362\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u5e94\u7528\u5b89\u5168\u9501\",\"hint\":\"\",\"type\":0,\"childrens\":[]}]},{\"title\":\"\u6ce8\u610f\u4e8b\u9879\",\"hint\":\"\",\"type\":0,\"childrens\":[{\"title\":\"\u4e0d\u652f\u6301\u8d85\u5927\u6587\u672c\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u4e0d\u652f\u6301\u8d85\u5927\u56fe\u7247\",\"hint\":\"\",\"type\":0,\"childrens\":[]},{\"title\":\"\u8bf7\u53ca\u65f6\u8fdb\u884c\u6570\u636e\u5907\u4efd\",\"hint\":\"\",\"type\":0,\"childrens\":[]}]}]}", "", j, j, 0, 1, 3, false, false, System.currentTimeMillis(), "");
            viewModel.getCollectDao().insertNote(noteBean3);
            // The fourth note holds Markdown text with #### headings and numbered lists; it passes
            // j + 1 where the other notes pass j, so its two time values sit one millisecond
            // later.
            NoteBean noteBean4 = new NoteBean(i + 1, "Markdown", "\u793a\u4f8b\u7b14\u8bb0\u662f\u4e00\u4e2a\u7528\u4e8e\u6536\u96c6\u3001\u6574\u7406\u548c\u7f16\u8f91\u4fe1\u606f\u6d41\u7684\u4e00\u7ad9\u5f0f\u7b14\u8bb0\u4ed3\u5e93\uff0c\u652f\u6301\u591a\u79cd\u7b14\u8bb0\u7c7b\u578b\uff0c\u652f\u6301\u591a\u7ef4\u5ea6\u7b14\u8bb0\u7ba1\u7406\uff0c\u52a9\u529b\u60a8\u6253\u9020\u81ea\u5df1\u7684\u77e5\u8bc6\u4f53\u7cfb\uff01\n\n#### \u4e00.\u652f\u6301\u7b14\u8bb0\u7c7b\u578b\n1. \u6587\u672c\n2. Markdown\n3. \u7f51\u9875\n4. \u601d\u7ef4\u5bfc\u56fe\n5. \u5927\u7eb2\u7b14\u8bb0\n\n#### \u4e8c.\u6536\u96c6\u65b9\u5f0f\n1. \u5176\u4ed6App\u5206\u4eab\u5230\u5e94\u7528\u5185\n2. \u60ac\u6d6e\u6458\u5f55\u5c0f\u7a97\u53e3\n3. \u5bfc\u5165\u6d4f\u89c8\u5668\u4e66\u7b7e\n4. \u5bfc\u5165\u672c\u5730\u6587\u4ef6\uff08.txt  .md .mht\uff09\n\n#### \u4e09.\u5206\u7c7b\u4e0e\u7ba1\u7406\n1. \u652f\u6301\u5206\u7c7b+\u6807\u7b7e\u6241\u5e73\u5316\u5206\u7c7b\u7ba1\u7406\n2. \u652f\u6301\u6811\u72b6\u56fe\u7acb\u4f53\u6784\u5efa\u77e5\u8bc6\u4f53\u7cfb\n3. \u652f\u6301\u5168\u6587\u68c0\u7d22\n4. \u63d0\u4f9b\u968f\u673a\u9605\u8bfb\u3001\u65f6\u95f4\u7ebf\u3001\u6807\u7b7e\u3001\u591a\u5a92\u4f53\u7b49\u591a\u7ef4\u5ea6\u6570\u636e\u770b\u677f\n\n#### \u56db.\u5907\u4efd\u4e0e\u6062\u590d\n1. \u672c\u5730\u5907\u4efd\n2. WebDav\u4e91\u5907\u4efd\n3. \u963f\u91cc\u4e91\u76d8\u5907\u4efd\n4. \u4e00\u952e\u5bfc\u51fa\n\n#### \u4e94.\u7279\u8272\u529f\u80fd\n1. \u7b14\u8bb0\u53cc\u94fe\n2. \u7f51\u9875\u6b63\u6587\u63d0\u53d6\n3. Md&\u5bfc\u56fe&\u5927\u7eb2\u4e92\u8f6c\n4. \u56fe\u5e8a\u670d\u52a1\n5. \u7535\u8111\u6a21\u5f0f\n6. \u5168\u5e73\u53f0\u652f\u6301\n\n#### \u516d.\u6ce8\u610f\u4e8b\u9879\n1. \u4e0d\u652f\u6301\u8d85\u5927\u6587\u672c\n2. \u4e0d\u652f\u6301\u8d85\u5927\u5c3a\u5bf8\u56fe\u7247\n3. \u8bf7\u53ca\u65f6\u8fdb\u884c\u6570\u636e\u5907\u4efd\n\n#### \u4e03.\u504f\u597d\u8bbe\u7f6e\n\u9996\u9875\u83dc\u5355\u914d\u7f6e\u3001\u77e5\u8bc6\u4f53\u7cfb\u6a21\u5f0f\u5207\u6362\u3001\u4fdd\u5bc6\u67dc\u3001\u4e3b\u9898\u6362\u80a4\u3001\u5b57\u4f53\u5207\u6362\u3001\u5e94\u7528\u6307\u7eb9\u52a0\u5bc6\u548c\u624b\u52bf\u5bc6\u7801\u7b49\u8d85\u591a\u529f\u80fd\u5f85\u60a8\u4f53\u9a8c\uff01\n", "", j + 1, j + 1, 0, 1, 1, false, false, System.currentTimeMillis(), "");
            viewModel.getCollectDao().insertNote(noteBean4);
            // The settings instance is checked again before select_type_id is written; the value 1
            // equals the first argument of the first type inserted above.
            if (AppSettings.instance == null) {
                AppSettings.instance = new AppSettings();
            }
            AppSettings.putInt(1, "select_type_id");
        }
        // Unit is returned in every case, including when both tables already had rows and nothing
        // was written.
        return Unit.INSTANCE;
    }
}
