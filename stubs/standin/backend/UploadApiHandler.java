/*
 * Stand-in for the app's backend server: the photo uploads of
 * com.quaravel.libs.common.api.upload.UploadApi (each file gets an id; an upload sent with an
 * uploadId can be asked about later by that id), and the error log archives of
 * com.rensarix.analysis.upload.ErrorLogUploader.
 */
package standin.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class UploadApiHandler implements StubServer.ApiHandler {

    private final AtomicLong ids = new AtomicLong(1);
    /** File id to the name of the file sent. */
    private final Map<String, String> files = new ConcurrentHashMap<>();
    /** uploadId to the file id it got. */
    private final Map<String, String> uploads = new ConcurrentHashMap<>();

    @Override
    public void register(StubServer server) {
        server.route("/lzsvr-app-file/files/fastdfs/fileUpload", this::upload);
        server.route("/lzsvr-app-file/files/fastdfs/fileUploadBK", this::upload);
        server.route("/msvr-lz/0209221027000001", this::query);
        server.route("/lzsvr-app-file/file/uploadErrorLog", this::errorLog);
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

    /** "1" with the file id once the upload has arrived, "2" while it has not. */
    private Reply query(Request request) {
        request.session();
        String fjid = uploads.get(request.param("uploadId"));
        return Reply.ok(Reply.obj("fileId", fjid == null ? "" : fjid, "uploadState", fjid == null ? "2" : "1"));
    }
}
