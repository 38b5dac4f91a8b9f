// Stand-in for the maker's helper library (com.yifang), not served: a multipart/form-data file upload.
package com.yifang.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

public class RequestParamsBuilder {
    private static final String BOUNDARY = "----yifang" + Long.toHexString(System.nanoTime());
    private Map<String, String> params;
    private String url;

    public void setParams(Map<String, String> params, String url) {
        this.params = params;
        this.url = url;
    }

    /** POSTs the parameters and the file (as field name) to the url; an unreadable file answers code -1. */
    public HttpResponse upload(String name, File file) {
        HttpRequest request = new HttpRequest();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getValue() != null) {
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                            + e.getValue() + "\r\n").getBytes("UTF-8"));
                }
            }
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            out.write(Files.readAllBytes(file.toPath()));
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            request.body = out.toByteArray();
        } catch (IOException e) {
            HttpResponse failed = new HttpResponse();
            failed.code = -1;
            failed.body = "";
            return failed;
        }
        request.contentType = "multipart/form-data; boundary=" + BOUNDARY;
        request.open("POST", url);
        return request.execute();
    }
}
