// Build step (process-classes): what ARouter's auto-register Gradle plugin does. It writes a
// register("...ARouter$$Root$$x") call for every route, provider and interceptor table in the
// build into LogisticsCenter.loadRouterMap, so ARouter loads them without scanning a dex file
// (there is none under Robolectric). Usage: java -cp <asm jars> ARouterRegister.java CLASSES_DIR
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

/**
 * The names of the route tables become register calls that are appended before each return in
 * LogisticsCenter.loadRouterMap.
 */
public class ARouterRegister {
    public static void main(String[] args) throws Exception {
        // The first argument is the compiled classes directory. Running with no argument throws
        // ArrayIndexOutOfBoundsException.
        File classes = new File(args[0]);
        File routes = new File(classes, "com/alibaba/android/arouter/routes");
        List<String> tables = new ArrayList<>();
        // list() returns null when the routes directory does not exist. The loop is then skipped,
        // and LogisticsCenter is still rewritten, with no calls added.
        String[] names = routes.list();
        if (names != null) {
            for (String n : names) {
                // Only Root, Providers and Interceptors tables match, while Group tables do not.
                // "ARouter$$Root$$app.class" matches. "ARouter$$Group$$app.class" does not, and
                // neither does "ARouter$$Root$$app$1.class", because [^$]+ rejects any further
                // dollar sign.
                if (n.matches("ARouter\\$\\$(Root|Providers|Interceptors)\\$\\$[^$]+\\.class")) {
                    // Removing the six characters of ".class" turns "ARouter$$Root$$app.class"
                    // into the class name com.alibaba.android.arouter.routes.ARouter$$Root$$app.
                    tables.add("com.alibaba.android.arouter.routes." + n.substring(0, n.length() - 6));
                }
            }
        }
        // File.list gives no fixed order, so sorting makes the register calls appear in the same
        // order on every run.
        java.util.Collections.sort(tables);
        File center = new File(classes, "com/alibaba/android/arouter/core/LogisticsCenter.class");
        File original = new File(classes.getParentFile(), "LogisticsCenter.original.class");
        // The untouched class is copied beside the classes directory once, and later runs read
        // that copy. Running the step twice therefore does not append the register calls twice.
        if (!original.exists()) Files.copy(center.toPath(), original.toPath());
        ClassReader reader = new ClassReader(Files.readAllBytes(original.toPath()));
        // Flags are 0, so ASM does not recompute stack sizes. That is why visitMaxs below raises
        // the stack size itself.
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM8, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                MethodVisitor mv = super.visitMethod(access, name, desc, sig, ex);
                // Every method except loadRouterMap is passed to the writer unchanged.
                if (!name.equals("loadRouterMap")) return mv;
                return new MethodVisitor(Opcodes.ASM8, mv) {
                    @Override
                    public void visitInsn(int opcode) {
                        // The calls go before every void RETURN in loadRouterMap, so a method with
                        // several returns gets a full set before each one.
                        if (opcode == Opcodes.RETURN) {
                            for (String t : tables) {
                                super.visitLdcInsn(t);
                                super.visitMethodInsn(Opcodes.INVOKESTATIC,
                                        "com/alibaba/android/arouter/core/LogisticsCenter", "register",
                                        "(Ljava/lang/String;)V", false);
                            }
                        }
                        // The original instruction is still emitted after the injected calls.
                        super.visitInsn(opcode);
                    }

                    @Override
                    public void visitMaxs(int maxStack, int maxLocals) {
                        // Each injected pair pushes one string and register then pops it, so at
                        // least one stack slot is needed even if the method used none.
                        super.visitMaxs(Math.max(maxStack, 1), maxLocals);
                    }
                };
            }
        }, 0);
        // The patched bytes overwrite LogisticsCenter.class inside the classes directory.
        Files.write(center.toPath(), writer.toByteArray());
        System.out.println("ARouter tables registered: " + tables.size());
    }
}
