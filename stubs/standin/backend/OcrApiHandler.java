/*
 * Stand-in for the app's backend server: the certificate recognition calls of
 * com.quaravel.libs.common.api.endpoints.LanzhiApiService (ApiRepository's OCR uploads). The photo
 * the app sends is read by the Tesseract OCR engine (Debian's tesseract-ocr, run as a command),
 * and the fields are taken from the text it reads: ID card number and name or validity dates,
 * bank card number and the bank that issued it, licence credit code, name and dates.
 */
package standin.backend;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OcrApiHandler implements StubServer.ApiHandler {

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\s*[.\\-/年]\\s*(\\d{1,2})\\s*[.\\-/月]\\s*(\\d{1,2})");

    @Override
    public void register(StubServer server) {
        server.route("/pjsvr-app-base/ocr/recognizeIdCard", this::idCard);
        server.route("/pjsvr-app-base/ocr/recognizeBankCard", this::bankCard);
        server.route("/pjsvr-app-base/ocr/recognizeBusinessLicense", this::license);
        server.route("/pjsvr-app-base/ocr/recognizeAccountOpening", this::accountOpening);
    }

    /** sblx "1" the portrait side (name, number), "2" the emblem side (validity). */
    private Reply idCard(Request request) {
        String text = read(request);
        if ("2".equals(request.param("sblx"))) {
            List<String> dates = dates(text);
            if (dates.isEmpty()) {
                return Reply.fail("未识别到证件有效期");
            }
            String end = text.contains("长期") || dates.size() < 2 ? "长期" : dates.get(1);
            return Reply.ok(Reply.obj("zjksrq", dates.get(0), "zjjsrq", end));
        }
        Matcher number = Pattern.compile("\\d{17}[\\dXx]").matcher(text.replace(" ", ""));
        if (!number.find()) {
            return Reply.fail("未识别到身份证号码");
        }
        return Reply.ok(Reply.obj("frxm", after(text, "姓名"), "jjhm", number.group().toUpperCase()));
    }

    private Reply bankCard(Request request) {
        Matcher number = Pattern.compile("\\d{16,19}").matcher(read(request).replaceAll("[ \\-]", ""));
        if (!number.find()) {
            return Reply.fail("未识别到银行卡号");
        }
        return Reply.ok(Reply.obj("jszh", number.group(), "khhmc", BankApiHandler.bankOfCard(number.group())));
    }

    private Reply license(Request request) {
        String text = read(request);
        Matcher code = Pattern.compile("[0-9A-HJ-NPQRTUWXY]{18}").matcher(text.replace(" ", ""));
        if (!code.find()) {
            return Reply.fail("未识别到统一社会信用代码");
        }
        List<String> dates = dates(text);
        return Reply.ok(Reply.obj("yyzzhm", code.group(), "yyzzmc", after(text, "名称"), "fddbr", after(text, "法定代表人"),
                "zczb", after(text, "注册资本"), "zcdz", after(text, "住所"), "zyyw", after(text, "经营范围"),
                "yyzzksrq", dates.isEmpty() ? "" : dates.get(0),
                "yyzzjsrq", text.contains("长期") || dates.size() < 2 ? "长期" : dates.get(1)));
    }

    private Reply accountOpening(Request request) {
        String text = read(request);
        Matcher number = Pattern.compile("\\d{6,30}").matcher(text.replaceAll("[ \\-]", ""));
        if (!number.find()) {
            return Reply.fail("未识别到账号");
        }
        return Reply.ok(Reply.obj("zh", number.group(), "mc", after(text, "户名"), "khyh", after(text, "开户银行")));
    }

    /** The text Tesseract reads in the sent photo (part "file"). */
    private static String read(Request request) {
        byte[] photo = request.file("file");
        if (photo == null || photo.length == 0) {
            throw new Reply.Refusal(Reply.fail("未收到图片"));
        }
        File image = null;
        try {
            image = File.createTempFile("ocr", ".jpg");
            Files.write(image.toPath(), photo);
            List<String> command = new ArrayList<>(List.of("tesseract", image.getPath(), "stdout", "--psm", "6"));
            if (languages().contains("chi_sim")) {
                command.addAll(List.of("-l", "chi_sim+eng"));
            }
            Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            process.waitFor(30, TimeUnit.SECONDS);
            return text;
        } catch (IOException e) {
            throw new Reply.Refusal(Reply.fail("识别服务不可用"));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new Reply.Refusal(Reply.fail("识别服务不可用"));
        } finally {
            if (image != null) {
                image.delete();
            }
        }
    }

    private static String languages() throws IOException {
        Process process = new ProcessBuilder("tesseract", "--list-langs").redirectErrorStream(true).start();
        return new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The dates in the text, as yyyy-MM-dd. */
    private static List<String> dates(String text) {
        List<String> dates = new ArrayList<>();
        Matcher date = DATE.matcher(text);
        while (date.find()) {
            dates.add(String.format("%s-%02d-%02d", date.group(1), Integer.parseInt(date.group(2)),
                    Integer.parseInt(date.group(3))));
        }
        return dates;
    }

    /** The rest of the line after a label, or "". */
    private static String after(String text, String label) {
        for (String line : text.split("\n")) {
            String compact = line.replace(" ", "");
            int at = compact.indexOf(label);
            if (at >= 0) {
                return compact.substring(at + label.length()).replaceFirst("^[:：]", "");
            }
        }
        return "";
    }
}
