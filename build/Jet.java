// Rewrites an AAR built against the old android.support classes to androidx (Google's
// jetifier, from Maven Central). Usage: java -cp <jetifier jars> Jet.java in.aar out.aar
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class Jet {
    public static void main(String[] a) throws Exception {
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        p.transform2(new HashSet<>(Set.of(new FileMapping(new File(a[0]), new File(a[1])))), true, false);
    }
}
