/*
 * Helpers for renaming, copying, deleting, measuring, zipping and unzipping files and folders.
 * Most return a boolean for success, and the stream-based ones catch and print exceptions and
 * return false instead of throwing. Copies go from copyTo through copyToDir and copyFile into
 * writeStreamToFile, which creates the parent folder with ensureParentDir and closes the stream it
 * is given. zip walks a folder tree into one ZipOutputStream through addToZip, and unzip checks
 * each entry name with resolveEntryFile before writing it. No state is shared between calls.
 */
package com.example.negativeonescreen.pro;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public final class FileUtils {
	/**
	 * 修改文件名
	 * 
	 * @param name
	 *            新文件名
	 * @param path
	 *            待修改的文件路径
	 * @return true修改成功；false修改失败
	 */
	public static boolean renameFile(String name, String path) {
		File f = new File(path);
		if (!f.exists()) {
			return false;
		}
		// The new name is joined to the old file's parent folder, so the file keeps its directory.
		// A missing source returns false without trying the rename.
		String parent = f.getParent();
		String newFilePath = parent + "/" + name;
		File newFile = new File(newFilePath);
		return f.renameTo(newFile);
	}

	/**
	 * Copies srcDir into dstDir under its own name by calling copyTo with a null name. copyTo
	 * calls back here for each child of a folder, which is how the copy descends the tree.
	 */
	private boolean copyToDir(String dstDir, String srcDir) {
		return copyTo(dstDir, null, srcDir);
	}

	/**
	 * 复制单个文件
	 * 
	 * @param newPath
	 *            String 复制后路径
	 * @param oldPath
	 *            String 原文件路径
	 * @return true拷贝成功；false拷贝失败
	 */
	public static boolean copyFile(String newPath, String oldPath) {
		File oldFile = new File(oldPath);
		// The destination comes first and the source second. A missing source returns true, so
		// copyTo treats an absent file as nothing to copy.
		if (!oldFile.exists()) {
			return true;
		}
		// 如果文件存在
		try {
			// The stream is not closed here because writeStreamToFile closes whatever stream it
			// receives, whether the copy succeeds or fails.
			InputStream inStream = new FileInputStream(oldFile);
			// 拷贝文件
			return writeStreamToFile(newPath, inStream);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 解压文件并且输出到目标路径
	 * 
	 * @param zipFilePath
	 *            zip文件的路径
	 * @param outPath
	 *            输出路径
	 * @return true解压成功；false解压失败
	 */
	public static boolean unzip(String outPath, String zipFilePath) {
		int BUFF_SIZE = 1024;
		byte[] buf = new byte[BUFF_SIZE]; // 用来存储读取文件的数据，缓冲byte
		ZipFile zipFile = null; // zip文件
		InputStream in = null; // zip文件输入流
		FileOutputStream o = null; // 解压出的文件输出流
		try {
			zipFile = new ZipFile(zipFilePath);
			// Entries are handled in archive order. A rejected or failing entry ends the loop and
			// returns false, and entries written before it stay on disk.
			for (Enumeration<?> enumeration = zipFile.entries(); enumeration
					.hasMoreElements();) {
				ZipEntry zipEntry = (ZipEntry) enumeration.nextElement();
				File entryFile = resolveEntryFile(outPath, zipEntry.getName());
				if (zipEntry.isDirectory()) {
					entryFile.mkdirs();
				} else {
					in = zipFile.getInputStream(zipEntry); // 读取zip文件数据
					o = new FileOutputStream(entryFile);
					int numRead = 0;
					while ((numRead = in.read(buf)) != -1) {
						o.write(buf, 0, numRead);
					}
					in.close();
					o.close();
				}
			}
			zipFile.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// A failed entry leaves its streams and the zip file open; they are closed here.
			try {
				if (in != null) {
					in.close();
				}
				if (o != null) {
					o.close();
				}
				if (zipFile != null) {
					zipFile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Both paths are made canonical, which resolves '..' segments, and the target must equal the
	 * base or start with the base plus a separator. For outPath /out, entry ../x resolves to /x
	 * and is rejected. The added separator also stops /out2/x from passing as a child of /out.
	 */
	private static File resolveEntryFile(String outPath, String entryName) throws IOException {
		String basePath = new File(outPath + "/").getCanonicalPath();
		File target = new File(outPath + "/" + entryName);
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Zip entry is outside of the target dir: " + entryName);
		}
		return target;
	}

	/**
	 * 文件是否存在
	 * 
	 * @param path
	 *            String
	 * @return true存在；false不存在
	 */
	public static boolean fileExists(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * Returns true when the path exists, when its parent folder exists, or when mkdirs creates the
	 * parent. Only a failed mkdirs gives false, and the path itself is never created.
	 */
	private static boolean ensureParentDir(String path) {
		// 检查目录结构是否存在
		File file = new File(path);
		boolean isExist = file.exists();
		if (!isExist) {
			File parent = file.getParentFile();
			if (!parent.exists()) {
				boolean success = parent.mkdirs();
				if (!success) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 将数据流写入文件中
	 * 
	 * @param path
	 *            写入路径
	 * @param inStream
	 *            数据流
	 * @return true写入成功；false写入失败
	 */
	public static boolean writeStreamToFile(String path, InputStream inStream) {
		// The input stream passes to this method, which closes it in the finally block in every
		// case. An existing file at path is overwritten, not appended to.
		if (!ensureParentDir(path)) {
			return false;
		}
		FileOutputStream os = null;
		try {
			os = new FileOutputStream(path);
			byte[] temp = new byte[1024];
			int size = 0;
			while ((size = inStream.read(temp)) > 0) {
				os.write(temp, 0, size);
			}
			return true;
		} catch (IOException ioe) {
			ioe.printStackTrace();
		} finally {
			try {
				if (inStream != null) {
					inStream.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * 将文件添加到zip中
	 * 
	 * @param zos
	 *            需要添加文件的ZipOutputStream
	 * @param file
	 *            待添加到zip中的文件
	 * @param parentPath
	 *            在zip中的全路径
	 * @return true添加成功；false添加失败
	 */
	private boolean addToZip(ZipOutputStream zos, File file, String parentPath) {
		FileInputStream in = null;
		try {
			if (file.isFile()) {
				byte[] buf = new byte[1024];
				// The entry name is parentPath, a slash, then the file name. putNextEntry also
				// closes the previous entry, so each file's bytes land under their own entry.
				zos.putNextEntry(new ZipEntry(parentPath + "/" + file.getName()));
				// copy文件到zip输出流中
				int len;
				in = new FileInputStream(file);
				while ((len = in.read(buf)) != -1) {
					zos.write(buf, 0, len);
				}
				return true;
			} else {// 对于文件夹
				// A folder gets its own entry ending in '/'. Each child is then added with that
				// entry path as its parent, so nesting in the archive follows the folder tree.
				String dirPath = parentPath + "/" + file.getName();
				zos.putNextEntry(new ZipEntry(dirPath + "/"));
				File[] files = file.listFiles();
				boolean added = true;
				// 递归将文件夹中的文件添加到zip中
				if (files != null && files.length > 0) {
					for (int i = 0; i < files.length; i++) {
						// &= keeps adding the remaining children after a failure, but the folder's
						// result stays false.
						added &= addToZip(zos, files[i], dirPath);
					}
				}
				return added;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// 关闭文件流
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Sums file lengths depth-first. A missing path counts 0, a file counts its length, and a
	 * folder whose listing returns null counts 0.
	 */
	public final long getDirSize(File dir) {
		if (!dir.exists()) {
			return 0;
		} else if (dir.isFile()) {
			return dir.length();
		}
		long size = 0;
		File[] files = dir.listFiles();
		if (files != null && files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				size += getDirSize(files[i]);
			}
		}
		return size;
	}
	/**
	 * 压缩文件并且保存到输入路径中
	 * 
	 * @param zipFilePath
	 *            zip文件的路径
	 * @param srcFilePath
	 *            待压缩文件路径
	 * @return true压缩成功；false压缩失败
	 */
	public final boolean zip(String zipFilePath, String srcFilePath) {
		boolean result = false;
		// The archive's parent folder is created first, since FileOutputStream throws when that
		// folder is absent.
		if (!ensureParentDir(zipFilePath)) {
			return false;
		}
		ZipOutputStream zos = null; // 压缩文件输出流
		try {
			zos = new ZipOutputStream(new FileOutputStream(zipFilePath));
			File srcFile = new File(srcFilePath);
			// A single file goes to the archive root. For a directory, only its contents are
			// added, not the directory entry itself.
			// A file that could not be added makes the result false.
			if (srcFile.isFile()) {
				result = addToZip(zos, srcFile, "");
			} else {
				File[] files = srcFile.listFiles();
				result = true;
				// A missing or unreadable source gives a null listing and leaves result true,
				// which produces an empty archive.
				if (files != null) {
					String parentPath = "";
					for (int i = 0; i < files.length; i++) {
						result &= addToZip(zos, files[i], parentPath);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		} finally {
			try {
				if (zos != null) {
					// Closing the stream writes the archive's central directory, so the archive is
					// complete only after this step.
					zos.flush();
					zos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	public final boolean deleteRecursively(String path) {
		File f = new File(path);
		if (!f.exists()) {
			return true;
		} else if (f.isFile()) {
			return f.delete();
		}
		boolean success = true;
		File[] files = f.listFiles();
		// Children go first because File.delete fails on a non-empty folder. A failed child does
		// not stop the loop, but it keeps the folder and returns false. A missing path counts as
		// deleted.
		if (files != null && files.length > 0) { // 先删除目录中的内容
			for (int i = 0; i < files.length; i++) {
				boolean ret = deleteRecursively(files[i].getAbsolutePath());
				if (!ret) {
					success = false;
				}
			}
		}
		if (success) {
			return f.delete();
		}
		return false;
	}

	public final boolean copyTo(String dstDir, String dstName, String srcDir) {
		File src = new File(srcDir);
		if (!src.exists()) {
			return true;
		}
		// The target is dstDir plus dstName, or plus the source's own name when dstName is null.
		// For copyTo("/out", null, "/data/a") with /data/a/b.txt, the folder maps to /out/a and
		// b.txt is copied to /out/a/b.txt.
		String dst = dstName != null ? dstDir + "/" + dstName : dstDir + "/"
				+ src.getName();
		if (src.isFile()) {
			return copyFile(dst, src.getAbsolutePath());
		} else {
			File[] files = src.listFiles();
			// An empty or unreadable folder returns true and creates nothing at the destination.
			// Folders appear only as parents of copied files.
			if (files == null || files.length == 0) {
				return true;
			} else {
				for (int i = 0; i < files.length; i++) {
					boolean result = copyToDir(dst, files[i].getAbsolutePath());
					// Copying stops at the first failing child, and children already copied stay
					// in place.
					if (!result) {
						return false;
					}
				}
			}
		}
		return true;
	}
}
