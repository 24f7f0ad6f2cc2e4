/*
 * Checks how QuestionListLoader turns the question database into a tree of questions, solutions
 * and methods. The test writes its own question.db with qa, solution and method tables and clears
 * QaRepository's cached instance so the next load opens that file. It then runs the loader
 * directly and compares a compact text form of the result.
 */
package app.guide.question.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import app.data.QaRepository;

import com.hikvision.guide.entity.question.Method;
import com.hikvision.guide.entity.question.QuestionA;
import com.hikvision.guide.entity.question.Solution;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QuestionListLoaderTest {

    @Test
    @SuppressWarnings("unchecked")
    public void solutionsJoinByQaIdMethodsBySolutionIdEmptyIdsNever() {
        Context context = RuntimeEnvironment.getApplication();
        // Built from the data directory and the package name, so the file lands in the app's
        // databases directory, where the loader is expected to read question.db.
        File db = new File(Environment.getDataDirectory() + "/data/" + context.getPackageName()
                + "/databases", "question.db");
        db.getParentFile().mkdirs();
        // Deleting first removes rows left by an earlier run, so the inserts below are the whole
        // content.
        SQLiteDatabase.deleteDatabase(db);
        SQLiteDatabase write = SQLiteDatabase.openOrCreateDatabase(db, null);
        write.execSQL("CREATE TABLE qa (qa_id TEXT, qa_type INTEGER, qa_title TEXT, create_time INTEGER)");
        write.execSQL("CREATE TABLE solution (solution_id TEXT, qa_id TEXT, solution_title TEXT, solution_desc TEXT)");
        write.execSQL("CREATE TABLE method (solution_id TEXT, method_title TEXT, method_desc TEXT)");
        // Question E has an empty qa_id; it still appears in the result, but with no solutions.
        write.execSQL("INSERT INTO qa VALUES ('a', 1, 'A', 5), ('b', 2, 'B', 6), ('', 1, 'E', 7)");
        // S0 has a null solution_id, s3 an empty qa_id, and s4 a qa_id that matches no question.
        // The expected result keeps S0 under A with no methods and drops s3 and s4, so the empty
        // qa_id does not join to question E.
        write.execSQL("INSERT INTO solution VALUES ('s1', 'a', 'S1', 'd1'), (NULL, 'a', 'S0', 'd0'),"
                + " ('s2', 'b', 'S2', 'd2'), ('s3', '', 'S3', 'd3'), ('s4', 'x', 'S4', 'd4')");
        // M0 has a null solution_id and M9 points to a missing solution, so neither appears. M1
        // and M2 both belong to s1 and are expected in insert order.
        write.execSQL("INSERT INTO method VALUES ('s1', 'M1', 'm1'), (NULL, 'M0', 'm0'), ('s9', 'M9', 'm9'),"
                + " ('s1', 'M2', 'm2')");
        write.close();
        // Clearing the cached instance makes the loader open a repository against the file just
        // written instead of reusing one from an earlier test.
        ReflectionHelpers.setStaticField(QaRepository.class, "instance", null);

        List<QuestionA> questions = (List<QuestionA>) QuestionListLoader.INSTANCE.apply(new WeakReference<>(context));

        // Each question is shown as title:type:create_time, followed by its solutions in brackets.
        // A keeps S1 with M1 and M2, then S0 with no methods, in insert order. B has S2, and E has
        // an empty list.
        assertEquals("A:1:5[S1(M1,M2)S0()] B:2:6[S2()] E:1:7[]", describe(questions));
    }

    /**
     * Questions are separated by single spaces and each solution's method titles are joined with
     * commas inside parentheses, so a question without solutions shows as [] and a solution
     * without methods as Title().
     */
    private static String describe(List<QuestionA> questions) {
        StringBuilder out = new StringBuilder();
        for (QuestionA q : questions) {
            out.append(out.length() > 0 ? " " : "").append(q.getQaTitle()).append(':').append(q.getQaType())
                    .append(':').append(q.getCreateTime()).append('[');
            for (Solution s : q.getSolutionList()) {
                out.append(s.getSolutionTitle()).append('(').append(s.getSolutionMethodList().stream()
                        .map(Method::getMethod_title).collect(Collectors.joining(","))).append(')');
            }
            out.append(']');
        }
        return out.toString();
    }
}
