package br.com.ralronex.arquivos.domain.support;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

/**
 * MIME type of a stored file, chosen by the extension of its name.
 */
public enum ContentType {

    PDF("application/pdf", "pdf"),
    DOC("application/msword", "doc"),
    DOCX("application/vnd.openxmlformats-officedocument.wordprocessingml.document", "docx"),
    XLS("application/vnd.ms-excel", "xls"),
    XLSX("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "xlsx"),
    PPT("application/vnd.ms-powerpoint", "ppt"),
    PPTX("application/vnd.openxmlformats-officedocument.presentationml.presentation", "pptx"),
    ODT("application/vnd.oasis.opendocument.text", "odt"),
    ODS("application/vnd.oasis.opendocument.spreadsheet", "ods"),
    ODP("application/vnd.oasis.opendocument.presentation", "odp"),
    RTF("application/rtf", "rtf"),
    TXT("text/plain", "txt"),
    CSV("text/csv", "csv"),
    HTML("text/html", "html", "htm"),
    XML("application/xml", "xml"),
    JSON("application/json", "json"),
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/bmp", "bmp"),
    TIFF("image/tiff", "tif", "tiff"),
    SVG("image/svg+xml", "svg"),
    ZIP("application/zip", "zip"),
    RAR("application/vnd.rar", "rar"),
    SEVEN_ZIP("application/x-7z-compressed", "7z"),
    MP3("audio/mpeg", "mp3"),
    OGG("audio/ogg", "ogg", "oga"),
    WAV("audio/wav", "wav"),
    MP4("video/mp4", "mp4"),
    AVI("video/x-msvideo", "avi"),
    /**
     * Any name without a known extension.
     */
    OCTET_STREAM("application/octet-stream");

    private final String type;
    private final Set<String> extensions;

    ContentType(final String type, final String... extensions) {
        this.type = type;
        this.extensions = Set.of(extensions);
    }

    public String getType() {
        return type;
    }

    /**
     * Type for a file name or a bare extension, ignoring case: "Relatorio.PDF" and "pdf" give PDF.
     * A null name, a name without extension or an unknown extension gives OCTET_STREAM.
     */
    public static ContentType fromExtension(final String fileName) {
        if (fileName == null) {
            return OCTET_STREAM;
        }
        String name = fileName.trim();
        int dot = name.lastIndexOf('.');
        String extension = (dot >= 0 ? name.substring(dot + 1) : name).toLowerCase(Locale.ROOT);

        return Arrays.stream(values())
                .filter(contentType -> contentType.extensions.contains(extension))
                .findFirst()
                .orElse(OCTET_STREAM);
    }
}
