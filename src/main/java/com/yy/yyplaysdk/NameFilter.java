/*
 * File filter for copyDirFiltered that accepts every folder and accepts a file only when
 * FileUtil.containsName matches its bare name.
 */
package com.yy.yyplaysdk;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

final class NameFilter implements FileFilter {
    final List names;

    NameFilter(List names) {
        this.names = names;
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() ? true : FileUtil.containsName(file.getName(), this.names);
    }
}
