/*
 * Plain record of a file's path, name, MIME type and extension.
 */
package com.example.negativeonescreen.pro;

public final class FileItem
{
    public String name;
    public String path;
    public String mimeType;
    public String extension;

    /**
     * Arguments come path first and name second, unlike the field order.
     */
    public FileItem(final String path, final String name, final String mimeType, final String extension) {
        this.path = path;
        this.name = name;
        this.mimeType = mimeType;
        this.extension = extension;
    }
}
