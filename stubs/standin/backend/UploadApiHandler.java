/*
 * Stand-in for the app's backend server: the photo uploads of
 * com.quaravel.libs.common.api.upload.UploadApi (each file gets an id; an upload sent with an
 * uploadId can be asked about later by that id), and the error log archives of
 * com.rensarix.analysis.upload.ErrorLogUploader, the chat's images and voices of
 * com.rensarix.chat.ChatJobManager, and the zipped event logs of
 * com.rensarix.business_common.analysis.upload.LogUploadApi.
 */
package standin.backend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class UploadApiHandler implements StubServer.ApiHandler {

    private final AtomicLong ids = new AtomicLong(1);
    /** File id to the name of the file sent. */
    private final Map<String, String> files = new ConcurrentHashMap<>();
    /** uploadId to the file id it got. */
    private final Map<String, String> uploads = new ConcurrentHashMap<>();
    /** User id to the day logs of app events it uploaded. */
    private final Map<String, List<String>> eventLogs = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("/lzsvr-app-file/files/fastdfs/fileUpload", this::upload);
        server.route("/lzsvr-app-file/files/fastdfs/fileUploadBK", this::upload);
        server.route("/msvr-lz/0209221027000001", this::query);
        server.route("/lzsvr-app-file/file/uploadErrorLog", this::errorLog);
        server.route("/lzsvr-app-file/file/uploadFile", this::chatFile);
        server.route("/lzqsvr-app-collect/collect/collectFileUpload", this::eventLogs);
    }

    /**
     * A zip of the sending user's day logs of app events (uid_yyyyMMdd.txt; 00000000 when signed
     * out): kept by user; refused when it is no zip, is empty, or holds another's log.
     */
    private Reply eventLogs(Request request) {
        String uid = request.param("uid").isEmpty() ? "00000000" : request.param("uid");
        byte[] zip = request.file("file");
        List<String> logs = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip == null ? new byte[0] : zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.getName().matches(Pattern.quote(uid) + "_\\d{8}\\.txt")) {
                    return Reply.fail("日志文件不属于该用户");
                }
                logs.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            return Reply.fail("日志文件无法读取");
        }
        if (logs.isEmpty()) {
            return Reply.fail("日志文件为空");
        }
        eventLogs.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).addAll(logs);
        return Reply.ok(null);
    }

    /** An error log archive, signed in or not: kept under an id like a photo. */
    private Reply errorLog(Request request) {
        String name = request.param("file");
        if (name.isEmpty()) {
            return Reply.fail("请选择要上传的文件");
        }
        files.put("L" + ids.getAndIncrement(), name);
        return Reply.ok(null);
    }

    private Reply upload(Request request) {
        request.session();
        String name = request.param("file");
        if (name.isEmpty()) {
            return Reply.fail("请选择要上传的文件");
        }
        String fjid = "F" + ids.getAndIncrement();
        files.put(fjid, name);
        if (!request.param("uploadId").isEmpty()) {
            uploads.put(request.param("uploadId"), fjid);
        }
        return Reply.ok(Reply.obj("uploadState", "1", "fjid", fjid, "filePath", "files/" + fjid + "/" + name));
    }

    /** A chat message's image (wjlx 4) or voice (wjlx 2): kept under an id (wjid) the message then names. */
    private Reply chatFile(Request request) {
        request.session();
        String name = request.param("file");
        if (name.isEmpty() || !request.param("wjlx").matches("[24]")) {
            return Reply.fail("请选择要上传的图片或语音");
        }
        String wjid = "F" + ids.getAndIncrement();
        files.put(wjid, name);
        return Reply.ok(Reply.obj("wjid", wjid, "filePath", "files/" + wjid + "/" + name));
    }

    /** "1" with the file id once the upload has arrived, "2" while it has not. */
    private Reply query(Request request) {
        request.session();
        String fjid = uploads.get(request.param("uploadId"));
        return Reply.ok(Reply.obj("fileId", fjid == null ? "" : fjid, "uploadState", fjid == null ? "2" : "1"));
    }
}
