/*
 * Builds zip archives from a single file or from the top-level files of a directory, and extracts
 * zip archives into a directory. Compression streams each source file through a 10 KB buffer into
 * a ZipOutputStream, using its bare file name as the entry name. Extraction first creates the
 * archive's directory entries. It then hands each entry to LocalThreadsEntry, which copies it on a
 * worker thread that the caller joins before moving on, so entries are written one after another.
 * getZipName supplies the default archive path beside the source, and packDir2ZipByFc polls a
 * directory until it holds an expected number of files and then zips it.
 */
package com.melrolix.marketplat.common.zipexcel;

import com.melrolix.marketplat.common.fileUplad.FileUtil;
import com.melrolix.marketplat.common.util.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

/** Comment: 压缩<br>
**/
public abstract class ZipfileUtil extends FileUtil {
    /**
     * Chunk size of 10240 bytes, used by every read/write copy loop here and by the buffered
     * output stream used when extracting.
     */
    private final static int DATA_BUFFER_SIZE = 1024*10;
    
    
    /**  
     * 压缩文件
     * 
     * @param srcFileName
     * @return void
     * @throws Exception
     */
    public static void createZipFile(String srcFileName) throws Exception {
        createZipFile(new File(srcFileName));
    }
    
    
    /**
     * 创建zip文件(压缩)
     * 
     * @param srcFile
     * @return void
     * @throws Exception
     */
    public static void createZipFile(File srcFile) throws Exception  {
        // A null path, a missing path or a directory is ignored without error; the existence check
        // also means getZipName returns a non-null path here.
        if (srcFile != null && srcFile.exists() && srcFile.isFile()) {
            try {
                // The archive goes beside the source with its extension replaced, e.g. report.txt
                // becomes report.zip.
                createZipFile(srcFile, new File(getZipName(srcFile)));
            } catch (Exception ex) {
                throw ex;
            }
       }
    }

    
    /**
     * 创建zip文件(压缩)
     * 
     * @param srcFileName
     * @param destZipName
     * @return void
     * @throws Exception
     */
    public static void createZipFile(String srcFileName, String destZipName) throws Exception  {
        try {
            createZipFile(new File(srcFileName), new File(destZipName));
        } catch (Exception ex) {
            throw ex;
        }
    }
    
    
    /**
     * 创建zip文件(压缩)
     * 
     * @param srcDirName
     * @return void
     * @throws Exception
     */
    public static void createZipFiles(String srcDirName) throws Exception  {
        createZipFiles(new File(srcDirName));
    }

    
    /**
     * 创建zip文件(压缩)
     * 
     * @param srcDir
     * @return void
     * @throws Exception
     */
    public static void createZipFiles(File srcDir) throws Exception  {
        // For a directory named data, the default archive is data.zip in the same parent, outside
        // the directory itself.
        createZipFiles(srcDir, getZipName(srcDir));
    }
    

    /**
     * 创建zip文件(压缩)
     * 
     * @param srcDirName
     * @param destZipName
     * @return void
     * @throws Exception
     */
    public static void createZipFiles(String srcDirName, 
            String destZipName) throws Exception  {
        createZipFiles(new File(srcDirName), destZipName);
    }
    
    
    /**
     * 创建zip文件(压缩)
     * 
     * @param srcDir
     * @param destZipName
     * @return void
     */
    public static void createZipFiles(File srcDir, String destZipName) throws Exception  {
        File[] _srcFiles = null;
        ZipOutputStream _zipOut = null;
        
        try {
            // Only the directory's direct children are added, each as a flat entry named by its
            // file name; a non-directory or an unlistable directory produces no archive at all.
            if (srcDir.isDirectory()) {
                _srcFiles = srcDir.listFiles();
                if (_srcFiles != null) {
                    // The destination is created only once the listing succeeds; closing the
                    // stream in finally also writes the zip's central directory, and closeQuietly
                    // suppresses any error raised while doing so.
                    _zipOut = new ZipOutputStream(new FileOutputStream(new File(destZipName)));
                    for(File _subSrcFile : _srcFiles) {
                        createZipFile(_subSrcFile, _zipOut);//逐个压缩文件
                    }
                    _zipOut.flush();
                }
            }
        } catch (Exception ex) {
            throw ex;
        } finally {
            IOUtils.closeQuietly(_zipOut);
        }
    }
    

    /**
     * 创建zip文件(压缩)
     * 
     * @param srcFile
     * @param zipOut
     * @return void
     */
    public static void createZipFile(File srcFile, ZipOutputStream zipOut) throws Exception {
        // Appends one entry to a stream the caller owns and leaves that stream open; the entry is
        // closed by the next putNextEntry or when the stream is finished. Paths that do not exist
        // are skipped silently.
        if (srcFile != null && srcFile.exists()) {
            int _count = 0;
            byte[] _datas = null;
            BufferedInputStream _bufIn = null;
            ZipEntry _zipEntry = null;
            
            try {
                // The entry name has no directory part, and the file's modification time is copied
                // onto the entry.
                _zipEntry = new ZipEntry(srcFile.getName());
                _zipEntry.setTime(srcFile.lastModified());
                zipOut.putNextEntry(_zipEntry);
                _bufIn = new BufferedInputStream(new FileInputStream(srcFile));
                _datas = new byte[DATA_BUFFER_SIZE];
                
                // read returns -1 only at end of file; each pass writes exactly _count bytes,
                // which may be fewer than the buffer size on the last chunk.
                while ((_count = _bufIn.read(_datas, 0, DATA_BUFFER_SIZE)) != -1) {
                    zipOut.write(_datas, 0, _count);
                }
            } catch (Exception ex) {
                throw ex;
            } finally {
                // Only the input is closed here; zipOut stays open for further entries.
                IOUtils.closeQuietly(_bufIn);
            }
        }
    }

    
    /**
     * 创建zip文件(压缩)
     * 
     * @param srcFile
     * @param destZip
     * @return void
     */
    public static void createZipFile(File srcFile, File destZip) throws Exception {
        // Writes a complete one-entry archive to destZip, and FileOutputStream replaces any
        // existing file there; the method returns quietly if srcFile is null, missing or a
        // directory.
        if (srcFile != null && srcFile.exists() && srcFile.isFile()) {
            int _count = 0;
            byte[] _datas = null;
            BufferedInputStream _bufIn = null;
            ZipEntry _zipEntry = null;
            ZipOutputStream _zipOut = null;
            
            try {
                _zipOut = new ZipOutputStream(new FileOutputStream(destZip));
                _zipEntry = new ZipEntry(srcFile.getName());
                _zipEntry.setTime(srcFile.lastModified());
                _zipOut.putNextEntry(_zipEntry);
                _bufIn = new BufferedInputStream(new FileInputStream(srcFile));
                
                _datas = new byte[DATA_BUFFER_SIZE];
                
                while ((_count = _bufIn.read(_datas, 0, DATA_BUFFER_SIZE)) != -1) {
                    _zipOut.write(_datas, 0, _count);
                }
                _zipOut.flush();
            } catch (Exception ex) {
                throw ex;
            } finally {
                IOUtils.closeQuietly(_bufIn);
                // Closing the zip stream finishes the archive; without it the file would lack its
                // central directory.
                IOUtils.closeQuietly(_zipOut);
            }
        }
    }

    
    /**
     * 创建zip文件(压缩)，获得zip文件名，替换原有的扩展名zip
     * 
     * @param fileName
     * @return String
     */
    public static String getZipName(String fileName) {
        return getZipName(new File(fileName));
    }

    
    /**
     * 创建zip文件(压缩)，获得zip文件名，替换原有的扩展名zip
     * 
     * @param file
     * @return String
     */
    public static String getZipName(File file) {
        if (file != null && file.exists()) {//替换扩展名为zip Text.txt=>Text.zip
            String path = file.getPath();
            String name = file.getName();
            
            // A dot at index 0, as in .profile, is not treated as an extension, so that name
            // becomes .profile.zip; names without a dot also just get .zip appended.
            if (name.lastIndexOf(".") > 0) {
                // Keeps the path up to and including the name's last dot, then appends zip. For
                // dir/Text.txt the path length is 12, the name length is 8 and the dot index is 4,
                // so substring(0, 9) gives dir/Text. and the result is dir/Text.zip.
                path = path.substring(0, path.length() - name.length() + name.lastIndexOf(".") + 1).concat("zip");
            } else {
                path = path.concat(".zip");
            }
            
            return path;
        }
        
        // Null for a null or non-existent file, so a caller that builds a File from the result
        // needs the source path to exist.
        return null;
    }


    /**
     * 解压
     * 
     * @param srcZipDirName
     * @param destDirName
     * @return void
     */
    public static void unZipDir(String srcZipDirName, String destDirName) 
            throws IOException {
        File _zipDirFile = null;
        
        try {
            // Extracts every direct child whose name ends in .zip (a case-sensitive match) into
            // the same destination, one archive after another; a path that cannot be listed does
            // nothing.
            File[] _zipDirFiles = new File(srcZipDirName).listFiles();
            
            if (_zipDirFiles != null) {
                for (int i=0, len=_zipDirFiles.length; i<len; i++) {
                    _zipDirFile = _zipDirFiles[i];
                    
                    if (_zipDirFile != null && 
                            _zipDirFile.getName().endsWith(".zip")) {
                        // The archive path is rebuilt from srcZipDirName and the child's name, not
                        // taken from the File object.
                        unZipFile(srcZipDirName.concat(File.separator)
                                .concat(_zipDirFile.getName()), destDirName);
                    }
                }
            }
        } catch (IOException ioEx) {
            throw ioEx;
        }
    }
    
    
    /**
     * 解压
     * 
     * @param srcZipName
     * @param destDirName
     * @return void
     */
    public static void unZipFile(String srcZipName, String destDirName) 
            throws IOException {
        try {
            unZipFile(new File(srcZipName), destDirName);
        } catch (IOException ioEx) {
            throw ioEx;
        }
    }
    
    
    /**
     * 解压
     * 
     * @param srcZip
     * @param destDirName
     * @return void
     */
    public static void unZipFile(File srcZip, String destDirName) throws IOException  {
        Enumeration<ZipEntry> _enum = null;
        ZipEntry _zipEntry = null;
        // Opened before the try, so a failure to open propagates with nothing to close. Once
        // opened, the archive is closed in finally only after every entry is extracted, because
        // each extraction is joined before the next begins.
        ZipFile _zipFile = new ZipFile(srcZip);
        List<ZipEntry> _zipEntryList = null;
        String _entryName = null;
        String _dirPath = null;
        
        try {
            _enum = (Enumeration<ZipEntry>) _zipFile.entries();
            
            if (_enum != null) {
                _zipEntryList = new LinkedList<ZipEntry>();
                
                // First pass: directory entries, whose names end in a slash, are created under
                // destDirName with the slash stripped, e.g. img/ becomes dest/img. mkdir creates
                // one level only, so a nested directory relies on its parent entry coming earlier
                // or already existing.
                while (_enum.hasMoreElements()) {
                    _zipEntry = _enum.nextElement();
                    if (_zipEntry.isDirectory()) {
                        _entryName = _zipEntry.getName();
                        _dirPath = destDirName.concat(File.separator)
                                .concat(_entryName.substring(0, _entryName.length()-1));
                        new File(_dirPath).mkdir();
                    }
                    
                    // Every entry is queued, directories included; the copy step later writes
                    // nothing for directory entries.
                    _zipEntryList.add(_zipEntry);
                }
            }
            
            // Extraction runs only when StringUtil.formatNULL does not turn the list into null.
            if (StringUtil.formatNULL(_zipEntryList) != null) {
                unZipFile(_zipFile, _zipEntryList, destDirName);
            }
        } catch (IOException ioEx) {
            throw ioEx;
        } finally {
            IOUtils.closeQuietly(_zipFile);
        }
    }
    

    /**
     * 解压
     * 
     * @param zipFile
     * @param zipEntryList
     * @param destDirName
     * @return void
     */
    public static void unZipFile(ZipFile zipFile, List<ZipEntry> zipEntryList,
            String destDirName) throws IOException {
        if (StringUtil.formatNULL(zipEntryList) != null) {
            try {
                // Entries are handled in list order, and runTask blocks until each one is written,
                // so the first failure ends the loop and later entries stay unextracted.
                for (ZipEntry _zipEntry : zipEntryList) {
                    if (_zipEntry != null) {
                        LocalThreadsEntry.runTask(zipFile, _zipEntry, destDirName);
                    }
                }
            } catch (IOException ioEx) {
                throw ioEx;
            }
        }
    }

    
    /**
    * 目录下文件个数达到指定值时压缩该目录下所有文件
    *
    * @param waitTime 最大等待时间(毫秒)
    * @param fileCount 目录下文件个数
    * @param dirName 压缩文件所在目录
    */
    public static String packDir2ZipByFc(final long waitTime, final int fileCount,
            final String dirName) {
        // A null or empty directory name, or a count below 1, returns null at once.
        if (dirName == null || "".equals(dirName) || fileCount < 1) return null;
        String zipFileName = null;
        int tmpCount = 0;
        final File _file = new File(dirName);
        long _currTime = System.currentTimeMillis();

        try {
            // The count is checked immediately, then every 3 seconds, until it equals fileCount
            // exactly or waitTime ms have passed. The elapsed-time check follows the sleep, so the
            // total wait can exceed waitTime by up to one 3 s interval.
            while(true) {
                // list() counts files and subdirectories alike; if it returns null, the resulting
                // exception lands in the catch below and the method returns null.
                tmpCount = _file.list().length;
                
                if (tmpCount == fileCount) {
                    final Lock lock = new ReentrantLock();
                    // The archive is built on a pool thread, but shutdown plus an unbounded
                    // awaitTermination keep this thread waiting until that attempt finishes.
                    ExecutorService execService = Executors.newCachedThreadPool();
                    
                    execService.execute(new Runnable() {
                        @Override
                        public void run() {
                            lock.lock();
                            
                            try {
                                createZipFiles(_file);//打包目录
                            } catch (Exception ex) {
                                // Errors from zipping are only printed, so the caller still
                                // receives the zip name.
                                ex.printStackTrace();
                            } finally {
                                lock.unlock();
                            }
                        }
                    });
                    execService.shutdown();
                    execService.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
                    
                    // The name is derived from the directory, e.g. /data/batch gives
                    // /data/batch.zip.
                    zipFileName = getZipName(_file);
                    
                    break;
                } else {
                    Thread.sleep(3000);
                }
                
                // With waitTime 10000 and no match, checks occur at about 0, 3, 6 and 9 s, and the
                // loop exits after the sleep that ends near 12 s.
                if (System.currentTimeMillis() - _currTime < waitTime) {
                    continue;
                } else {
                    break;
                }
            }
        } catch (Exception ex) {
            // Any exception, including an interrupt during the sleep or the wait, gives null.
            zipFileName = null;
        	ex.printStackTrace();
        }
        
        return zipFileName;
    }
    
    
    /**
     * One-shot worker that copies a single entry. The constructor opens the entry's stream and
     * starts the thread; runTask joins it and rethrows any IOException the thread recorded, so
     * callers see failures as if the copy had run on their own thread.
     */
    private static class LocalThreadsEntry extends Thread implements Runnable {
        private BufferedInputStream _bufIns = null;
        private ZipEntry _zipEntry = null;
        private String _destDirName = null;
        /**
         * Set only by run when the copy fails, and read by runTask after join, which makes the
         * write visible to it.
         */
        private IOException _error = null;


        private LocalThreadsEntry(ZipFile zipFile, ZipEntry zipEntry, 
                String destDirName) throws IOException {
            _zipEntry = zipEntry;
            _destDirName = destDirName;
            // Opened on the calling thread, so an error here is thrown straight from the
            // constructor before any thread starts.
            _bufIns = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            // start() comes last, so every field is assigned before run can read it.
            start();
        }


        public static void runTask(ZipFile zipFile, ZipEntry zipEntry, 
                String destDirName) throws IOException {
            LocalThreadsEntry _task = new LocalThreadsEntry(zipFile, zipEntry, destDirName);
            try {
                // Waits for the copy to end; an interrupt while waiting restores the interrupt
                // flag and surfaces as InterruptedIOException.
                _task.join();
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                throw new InterruptedIOException();
            }
            if (_task._error != null) {
                throw _task._error;
            }
        }


        @Override
        public void run() {
            try {
                unZipFiles(_zipEntry, _bufIns, _destDirName);
            } catch (IOException ioEx) {
                _error = ioEx;
            } finally {
                // The worker closes the entry stream whether or not the copy succeeded.
                IOUtils.closeQuietly(_bufIns);
            }
        }
        
        private void unZipFiles(ZipEntry zipEntry, BufferedInputStream bufIns, 
                String destDirName) throws IOException {
            int _count = 0;
            byte[] _datas = null;
            FileOutputStream _fileOuts = null;
            BufferedOutputStream _bufOuts = null;
            
            try {
                // Canonical paths resolve .. and symbolic links. With destDirName /out, an entry
                // named ../x.txt resolves to /x.txt, fails the prefix test and is skipped without
                // error, as is an entry resolving to /out itself.
                String _destPath = destDirName+File.separator+zipEntry.getName();
                //跳过解压到目标目录之外的条目
                if (!new File(_destPath).getCanonicalPath()
                        .startsWith(new File(destDirName).getCanonicalPath() + File.separator)) {
                    return;
                }
                // Directory entries were created in the first pass and write nothing here; a
                // file's parent must already exist, or FileOutputStream throws an IOException that
                // reaches runTask.
                if (!zipEntry.isDirectory()) {
                    _fileOuts = new FileOutputStream(_destPath);
                    _bufOuts = new BufferedOutputStream(_fileOuts, DATA_BUFFER_SIZE);
                    _datas = new byte[DATA_BUFFER_SIZE];
                    
                    while ((_count = bufIns.read(_datas, 0, DATA_BUFFER_SIZE))
                            != -1) {
                        _bufOuts.write(_datas, 0, _count);
                    }
                    // Flushed here so buffered bytes reach the file before the streams are closed
                    // in finally.
                    _bufOuts.flush();
                }
            } catch (IOException ioEx) {
                throw ioEx;
            } finally {
                IOUtils.closeQuietly(_fileOuts);
                IOUtils.closeQuietly(_bufOuts);
            }
        }
    }
}
