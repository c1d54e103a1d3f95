/*
 * Moves offline map data from a source storage root to a target root, then cleans up.
 * SwitchPrepareTask checks readiness and the target path, scans both roots into FileEntry lists,
 * sums the non-junk source size and checks space before calling onStart. startSwitch then copies
 * every non-junk source entry on a lazily created worker thread and reports percentages.
 * startDeleteJunk and startDeleteOld hand file lists to FileDeleter instances and forward their
 * callbacks. Shared state is the listener reference, the entry lists, the size counters and the
 * cancel flags, and notifyError sets cancelled, which halts scanning and copying.
 */
package com.autonavi.auto.storageswitch;

import android.os.Handler;
import android.os.HandlerThread;

import com.autonavi.auto.util.AutoOfflineUtilClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CityListManager;
import unnamed.DeleteSupport;
import unnamed.ErrorReporter;
import unnamed.FileDeleter;
import unnamed.LogUtil;
import unnamed.OfflineData;
import unnamed.OfflineInitManager;
import unnamed.StateDispatcher;
import unnamed.StorageConstants;
import unnamed.StorageLocator;
import unnamed.StoragePathUtil;
import unnamed.ToastUtil;
import unnamed.TtsRepository;
import unnamed.TtsStateNotifier;

/**
 * Each instance carries one switch. started is set once and nothing here clears it, so a second
 * startSwitch on the same instance posts a task that does nothing.
 */
public final class AutoOfflineStorageSwitcher {

	/**
	 * Each progress type pairs with one job: SwitchPb with the copy in startSwitch, DelJunkPb with
	 * startDeleteJunk and DelOldPb with startDeleteOld. FinishType follows the same pairing.
	 */
	public enum ProgressType {
		SwitchPb, DelJunkPb, DelOldPb,
	}

	public enum FinishType {
		SwitchFinish, DelJunkFinish, DelOldFinish,
	}

	/**
	 * Errors raised while copying, and exceptions caught in the prepare task, reach listeners with
	 * a null ErrorType instead of one of these values.
	 */
	public enum ErrorType {
		DataLoading, PathInvalid, SpaceNotEnough, JunkDelError, OldDelError, OfflineDataInitFail
	}

	/**
	 * Copy progress arrives as a whole percentage from 0 to 100, passed as a float, and onError
	 * may receive a null Throwable.
	 */
	public static interface SwitchListener {
		public void onStart();

		public void onProgress(float progress, ProgressType type);

		public void onError(Throwable e, ErrorType type);

		public void onFinish(FinishType type);
	}

	/**
	 * Held weakly so the switcher does not keep its listener alive; once the listener is
	 * collected, every notification is dropped without notice.
	 */
	public WeakReference<SwitchListener> listenerRef;
	/**
	 * Holds the entries of the target root plus its junk directories. SwitchPrepareTask fills it,
	 * and hasJunk and startDeleteJunk read it, so hasJunk throws if it runs before the prepare
	 * task.
	 */
	List<FileEntry> allEntries;
	/**
	 * Holds the source entries in the post-order of listFilesRecursive. SwitchPrepareTask fills
	 * it, and startSwitch and startDeleteOld walk it.
	 */
	public List<FileEntry> sourceEntries;
	OfflineData.Info sourceInfo;
	OfflineData.Info targetInfo;

	/**
	 * Per-instance stop flag. cancel and notifyError set it, SwitchPrepareTask clears it, and the
	 * scan, the copy loop and the state listener poll it.
	 */
	AtomicBoolean cancelled = new AtomicBoolean(false);
	/**
	 * These hold the bytes of non-junk source files to copy and the bytes done so far; their ratio
	 * drives SwitchPb progress.
	 */
	public long totalSize = 0;
	public long copiedSize = 0;
	Handler workHandler = null;
	boolean started = false;
	/**
	 * Decides what happens when a target file already exists: true replaces it, false counts it as
	 * copied and skips it. Nothing here changes it from true.
	 */
	boolean overwrite = true;

	public AutoOfflineStorageSwitcher(SwitchListener listener) {
		listenerRef = new WeakReference<SwitchListener>(listener);
	}

	/**
	 * Returns true only in state 3. State 2 also raises OfflineDataInitFail, which sets cancelled,
	 * before the method returns false.
	 */
	final boolean isReady() {
		// state 2: offline data init failed, state 3: initialized
		if (OfflineInitManager.getInstance().state == 2) {
			notifyError(null, ErrorType.OfflineDataInitFail);
		}
		if (OfflineInitManager.getInstance().state == 3) {
			return true;
		}
		return false;
	}

	FileDeleter junkDeleter;
	FileDeleter oldDeleter;

	public final boolean hasJunk() {
		for (FileEntry entry : allEntries) {
			if (entry.isJunk) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Process-wide stop, checked only by startSwitch before each file and each chunk. Nothing here
	 * sets it back to false, so after cancelAll every later switch stops at its first non-junk
	 * file.
	 */
	private static boolean globalCancelled = false;

	public static void cancelAll() {
		globalCancelled = true;
	}

	/**
	 * Stops this instance and detaches the state listener, so a later state change cannot restart
	 * the copy.
	 */
	public final void cancel() {
		cancelled.set(true);
		StateDispatcher.getInstance().removeListener(foregroundListener);
	}

	/**
	 * On each state change, starts the copy once the init state reaches 3, unless this instance
	 * was cancelled. The started flag in startSwitch stops repeated events from copying twice.
	 */
	TtsStateNotifier.TtsStateListener foregroundListener = new TtsStateNotifier.TtsStateListener() {
		@Override
		public final void onStateChanged(TtsStateNotifier sender, Object state) {
			if (cancelled.get()) {
				return;
			}
			if (isReady()) {
				startSwitch();
			}
		}
	};

	final void notifyStart() {
		if (listenerRef != null) {
			SwitchListener listener = listenerRef.get();
			if (listener != null) {
				listener.onStart();
			}
		}
	}

	/**
	 * Besides calling the listener, this marks the instance cancelled. That ends any running scan,
	 * stops the copy loop before its next file and blocks SwitchFinish. The error is then reported
	 * with the target path, or with a placeholder while targetInfo is null.
	 */
	final void notifyError(Throwable e, ErrorType type) {
		if (listenerRef != null) {
			SwitchListener listener = listenerRef.get();
			if (listener != null) {
				listener.onError(e, type);
			}
		}
		cancelled.set(true);
		ErrorReporter.report(e, "storage switch error! target: "
				+ ((targetInfo == null) ? "unknow path" : targetInfo.path), false);
	}

	final void notifyProgress(float progress, ProgressType type) {
		if (listenerRef != null) {
			SwitchListener listener = listenerRef.get();
			if (listener != null) {
				listener.onProgress(progress, type);
			}
		}
	}

	final void notifyFinish(FinishType type) {
		if (listenerRef != null) {
			SwitchListener listener = listenerRef.get();
			if (listener != null) {
				listener.onFinish(type);
			}
		}
	}

	/**
	 * Scans the DATA_DIR folder under path and wraps each file and directory that still exists; a
	 * missing folder yields an empty list.
	 */
	final List<FileEntry> collectEntries(String path) {
		List<File> dirEntries = new ArrayList<File>();
		dirEntries.addAll(listFilesRecursive(new File(path + File.separator + StorageConstants.DATA_DIR)));

		List<FileEntry> entries = new ArrayList<FileEntry>(dirEntries.size());
		for (final File file : dirEntries) {
			if (file == null || !file.exists()) {
				continue;
			}
			entries.add(new FileEntry(file));
		}
		return entries;
	}

	/**
	 * Returns false when there is no scan result or none of it is junk. Otherwise it gives the
	 * junk files to a FileDeleter kept in junkDeleter, whose callbacks feed DelJunkPb progress,
	 * JunkDelError and DelJunkFinish.
	 */
	public final boolean startDeleteJunk() {
		if (allEntries == null || allEntries.size() == 0) {
			return false;
		}
		List<File> junkList = new ArrayList<File>();
		for (FileEntry entry : allEntries) {
			if (entry.isJunk) {
				junkList.add(entry.file);
			}
		}
		if (junkList.size() == 0) {
			return false;
		}
		junkDeleter = new FileDeleter(junkList, false, false, new DeleteSupport.DeleteCallback() {
			@Override
			public final void onStart() {
			}

			@Override
			public final void onProgress(float progress) {
				LogUtil.logWithTag("AutoOfflineStorageSwitcher", "del junk progress = {?}", progress);
				notifyProgress(progress, ProgressType.DelJunkPb);
			}

			@Override
			public final void onError(Throwable e) {
				LogUtil.logWithTag("AutoOfflineStorageSwitcher", "del junk error = {?}", e.getMessage());
				notifyError(e, ErrorType.JunkDelError);
			}

			@Override
			public final void onFinish(boolean success) {
				LogUtil.logWithTag("AutoOfflineStorageSwitcher", "del junk finish");
				// A failed run sends no finish event.
				if (success) {
					notifyFinish(FinishType.DelJunkFinish);
				}
			}
		});
		return true;
	}

	public final void cancelJunkDelete() {
		if (deleteTask != null) {
			deleteTask.cancel();
		}
	}

	DeleteSupport.DeleteHandle deleteTask = null;

	/**
	 * Runs the copy on the worker thread. Each non-junk source entry is mapped to the target by
	 * swapping the root prefix. Files are copied through a temp file and checked by length, and
	 * directories are created. Any failure reports an error and ends the run without SwitchFinish.
	 */
	final void startSwitch() {
		post(new Runnable() {
			@Override
			public final void run() {
				try {
					if (!started) {
						started = true;
						long start = System.currentTimeMillis();
						for (final FileEntry entry : sourceEntries) {
							if (entry.isJunk) {
								continue;
							}
							long copyStart = System.currentTimeMillis();
							if (cancelled.get() || globalCancelled) {
								return;
							}
							String pathOld = entry.path;
							// replace swaps every occurrence of the source root, so with source /a
							// and target /b, /a/data/x becomes /b/data/x.
							String pathNew = pathOld.replace(sourceInfo.path,
									targetInfo.path);
							File newFile = new File(pathNew);

							if (entry.file.isFile()) {
								// Holds the source length as a decimal string. After the copy it
								// is compared with the target length, so a 1048576-byte source
								// must yield a 1048576-byte target.
								String md5OfPath = String.valueOf(entry.file.length());

								if (AutoOfflineUtilClass.fileExists(newFile)) {
									// Renames the existing target aside before deleting it, which
									// frees the name for the copy. A failed rename or delete ends
									// the run with an error.
									if (overwrite) {
										File bakFile = new File(newFile.getAbsolutePath()
												+ System.currentTimeMillis());
										boolean renameOK = newFile.renameTo(bakFile);
										if (renameOK) {
											boolean delOK = bakFile.delete();
											if (!delOK) {
												ErrorReporter.report(
														null,
														"storage switch del fail"
																+ bakFile.getAbsolutePath(), false);
												notifyError(null, null);
												return;
											}
										} else {
											ErrorReporter.report(
													null,
													"storage switch renameTo fail"
															+ newFile
																	.getAbsolutePath(), false);
											notifyError(null, null);
											return;
										}
									} else {
										// A skipped file still counts as copied, so progress can
										// reach 100. For example, 250 of 1000 bytes gives
										// 250*100/1000 = 25.
										copiedSize += entry.size;
										notifyProgress(copiedSize * 100 / totalSize,
												ProgressType.SwitchPb);
										continue;
									}
								}

								// 拷贝
								if (!AutoOfflineUtilClass.makeDirs(newFile.getParent())) {
									notifyError(null, null);
									ErrorReporter.report(null,
											"storage switch mkdirs fail"
													+ newFile.getAbsolutePath(), false);
									return;
								}
								// The data lands in a temp file and is renamed to the target name
								// only after the whole transfer, so an interrupted copy never
								// leaves a partial file under that name.
								File tmpFile = new File(newFile.getAbsolutePath()
										+ System.currentTimeMillis() + "tmp");
								FileInputStream in = null;
								FileChannel inC = null;
								FileOutputStream out = null;
								FileChannel outC = null;
								// Chunks are capped at 1 MB, so a 2.5 MB file moves as 1 MB, 1 MB
								// and 0.5 MB.
								int maxCount = 1024 * 1024, count;

								try {
									in = new FileInputStream(entry.file);
									out = new FileOutputStream(tmpFile);
									inC = in.getChannel();
									outC = out.getChannel();

									// transferTo may move fewer bytes than asked, so the position
									// advances by the returned count until it equals the size.
									while (inC.position() != inC.size()) {
										// A global cancel drops the temp file and ends the run
										// without any callback.
										if (globalCancelled) {
											tmpFile.delete();
											return;
										}
										if ((inC.size() - inC.position()) < maxCount) {
											count = (int) (inC.size() - inC.position());
										} else {
											count = maxCount;
										}
										long moved = inC.transferTo(inC.position(), count, outC);
										inC.position(inC.position() + moved);
									}
									// A file that appeared at the target name since the earlier
									// check is renamed aside, not deleted, before the temp file
									// takes its place.
									if (newFile.exists()) {
										File bakFile = new File(
												newFile.getAbsolutePath()
														+ System.currentTimeMillis());
										boolean renameOK = newFile.renameTo(bakFile);
										if (!renameOK) {
											throw new Exception(newFile.getAbsolutePath()
													+ " rename in copyFile() fail0");
										}
									}
									boolean renameOk = tmpFile.renameTo(newFile);

									if (!renameOk) {
										throw new Exception(tmpFile.getAbsolutePath()
												+ " rename in copyFile() fail1");
									}
								} catch (Exception e) {
									throw e;
								} finally {
									// Each stream and channel is closed in its own try, so one
									// failing close still lets the others run; failures are only
									// reported.
									try {
										if (in != null) {
											in.close();
										}
									} catch (Exception e) {
										ErrorReporter.report(e, "storage switch in.close() fail", false);
									}
									try {
										if (inC != null) {
											inC.close();
										}
									} catch (Exception e) {
										ErrorReporter.report(e, "storage switch inC.close() fail", false);
									}
									try {
										if (out != null) {
											out.close();
										}
									} catch (Exception e) {
										ErrorReporter.report(e, "storage switch out.close() fail", false);
									}
									try {
										if (outC != null) {
											outC.close();
										}
									} catch (Exception e) {
										ErrorReporter.report(e, "storage switch outC.close() fail", false);
									}
								}
								String md5OfNewPath = String.valueOf(newFile.length());

								// A length mismatch counts as a failed copy and ends the run.
								if (!md5OfPath.equals(md5OfNewPath)) {
									notifyError(null, null);
									ErrorReporter.report(
											null,
											"storage switch md5 check false path: "
													+ newFile.getAbsolutePath(), false);
									return;
								}
								copiedSize += entry.size;
								notifyProgress(copiedSize * 100 / totalSize,
										ProgressType.SwitchPb);
							} else if (entry.file.isDirectory()) {
								// Directories come after their contents in the scan order.
								// Creating them here also reproduces empty source directories on
								// the target.
								if (!AutoOfflineUtilClass.makeDirs(newFile.getAbsolutePath())) {
									notifyError(null, null);
									ErrorReporter.report(null,
											"storage switch mkdirs false path: "
													+ newFile.getAbsolutePath(), false);
									return;
								}
							}
							LogUtil.log("file = {?} size = {?} copyTime = {?}", entry.path,
									entry.size, (System.currentTimeMillis() - copyStart));
						}
						LogUtil.log("switch copyTime = {?}",
								(System.currentTimeMillis() - start));
						// A cancel set after the last file still suppresses SwitchFinish.
						if (!cancelled.get()) {
							notifyFinish(FinishType.SwitchFinish);
						}
					}
				} catch (Exception e) {
					// Copy exceptions, including stream errors rethrown above, end here with a
					// null ErrorType.
					notifyError(e, null);
				}
			}
		});
	}


	/**
	 * Deletes every source entry, junk included. The toast and DelOldFinish are shown only on
	 * success.
	 */
	public final boolean startDeleteOld() {
		// Returns false when there is nothing to delete.
		if (sourceEntries == null || sourceEntries.size() == 0) {
			return false;
		}
		List<File> oldFileList = new ArrayList<File>(sourceEntries.size());
		for (FileEntry entry : sourceEntries) {
			oldFileList.add(entry.file);
		}

		oldDeleter = new FileDeleter(oldFileList, true, true, new DeleteSupport.DeleteCallback() {
			@Override
			public final void onStart() {

			}

			@Override
			public final void onProgress(float progress) {
				LogUtil.logWithTag("AutoOfflineStorageSwitcher", "del old progress = {?}", progress);
				notifyProgress(progress, ProgressType.DelOldPb);
			}

			@Override
			public final void onError(Throwable e) {
				notifyError(e, ErrorType.OldDelError);
			}

			@Override
			public final void onFinish(boolean success) {
				LogUtil.logWithTag("AutoOfflineStorageSwitcher", "del old finish");
				if (!success) {
					return;
				}
				ToastUtil.show(sourceInfo.name + "空间释放完成");
				notifyFinish(FinishType.DelOldFinish);
			}
		});

		return true;
	}

	/**
	 * Refreshes targetInfo and requires its size to exceed dataSize by more than 5 MB. For 100 MB
	 * (104857600 bytes), the size must be above 110100480.
	 */
	public final boolean isSpaceEnough(long dataSize) {
		targetInfo.calcSize();
		// keep 5 MB free on the target
		return targetInfo.size > dataSize + 5242880L;
	}

	/**
	 * Walks the tree iteratively, depth first, and returns files and directories, each directory
	 * after everything beneath it. For a root R holding file f and folder S with file g, the
	 * result is f, g, S, R. A plain file returns itself and a missing one returns nothing. Setting
	 * cancelled stops the walk and returns the partial list.
	 */
	final ArrayList<File> listFilesRecursive(File target) throws EmptyStackException {
		ArrayList<File> result = new ArrayList<File>();

		if (target == null || !target.exists()) {
			return result;
		}
		if (target.isFile()) {
			result.add(target);
			return result;
		}

		if (target.isDirectory()) {
			Stack<DirEntry> stack = new Stack<DirEntry>();
			DirEntry entry = new DirEntry(target);
			stack.push(entry);
			while (!stack.isEmpty() && !cancelled.get()) {
				entry = stack.peek();
				// On the second visit every child has already been pushed and popped, so the
				// directory itself is emitted now.
				if (entry.visited) {
					stack.pop();
					result.add(entry.dir);
					continue;
				}

				File[] list = entry.dir.listFiles();
				// Empty directories, and those whose listFiles returns null, are emitted at once.
				if (list == null || list.length == 0) {
					stack.pop();
					result.add(entry.dir);
					continue;
				}
				entry.visited = true;// 标记未空闭合处理
				for (final File file : list) {
					if (cancelled.get()) {
						break;
					}
					if (file == null) {
						continue;
					}
					if (file.isFile()) {
						result.add(file);
					} else if (file.isDirectory()) {
						entry = new DirEntry(file);
						stack.push(entry);
					}
				}
			}// while
		}
		return result;
	}

	/**
	 * Stack frame for listFilesRecursive; visited marks a directory whose children have already
	 * been pushed.
	 */
	final class DirEntry {
		public File dir;
		public boolean visited = false;

		public DirEntry(File file) {
			dir = file;
			visited = false;
		}
	}

	/**
	 * Snapshot of one scanned path. size is the length for files and 0 for directories, and isJunk
	 * comes from the path, though SwitchPrepareTask may force it true.
	 */
	final class FileEntry {
		public File file;
		public long size;
		public String path;
		public boolean isJunk = false;

		public FileEntry(File file) {
			this.file = file;
			if (file.isFile()) {
				size = this.file.length();
			} else {
				size = 0;
			}
			path = file.getAbsolutePath();
			isJunk = AutoOfflineUtilClass.isJunkPath(path);
		}

	}

	/**
	 * Starts one worker thread lazily and reuses it, so posted tasks run one at a time in order.
	 */
	final void post(Runnable runnable) {
		if (workHandler == null) {
			HandlerThread handlerThread = new HandlerThread("autoOfflineStorageSwitchThread");
			handlerThread.start();
			workHandler = new Handler(handlerThread.getLooper());
		}
		workHandler.post(runnable);
	}

	/**
	 * Prepares a switch for owner by overwriting its infos, counters and cancel flag, so it must
	 * run before startSwitch and the delete methods use them.
	 */
	static final class SwitchPrepareTask implements Runnable {
		final OfflineData.Info sourceInfo;
		final OfflineData.Info targetInfo;
		final AutoOfflineStorageSwitcher owner;
		long destSize;

		SwitchPrepareTask(final AutoOfflineStorageSwitcher owner,
				final OfflineData.Info targetInfo, final OfflineData.Info sourceInfo) {
			this.owner = owner;
			this.targetInfo = targetInfo;
			this.sourceInfo = sourceInfo;
			destSize = 0;
		}

		@Override
		public final void run() {
			try {
				long start = System.currentTimeMillis();
				owner.targetInfo = targetInfo;
				owner.totalSize = 0;
				owner.copiedSize = 0;
				owner.sourceInfo = sourceInfo;
				// Clears any cancel left by an earlier error so the new scan can run.
				owner.cancelled.set(false);

				AutoOfflineStorageSwitcher.ErrorType errorType = null;

				// While either repository does not report isDataReady, the switch is refused as DataLoading.
				if (!CityListManager.getInstance().isDataReady()
						|| !TtsRepository.getInstance().isDataReady()) {
					errorType = AutoOfflineStorageSwitcher.ErrorType.DataLoading;
				} else if (!AutoOfflineUtilClass.isPathValid(targetInfo.path)) {
					errorType = AutoOfflineStorageSwitcher.ErrorType.PathInvalid;
				}

				if (errorType != null) {
					owner.notifyError(null, errorType);
					return;
				}
				// Scans the root given by StorageLocator.sourcePath; startSwitch later rewrites
				// these paths by replacing sourceInfo.path.
				owner.sourceEntries = owner.collectEntries(StorageLocator.sourcePath());

				// Only non-junk bytes count toward the copy size, matching what startSwitch
				// copies.
				for (AutoOfflineStorageSwitcher.FileEntry entry : owner.sourceEntries) {
					if (!entry.isJunk) {
						destSize += entry.size;
					}
				}
				List<AutoOfflineStorageSwitcher.FileEntry> allEntries = new ArrayList<AutoOfflineStorageSwitcher.FileEntry>();
				allEntries.addAll(owner.collectEntries(owner.targetInfo.path));

				// Junk directories directly under the target's data subfolder are walked and all
				// their contents marked junk, so startDeleteJunk can remove them.
				File file = new File(owner.targetInfo.path + StoragePathUtil.dataSubDir());

				if (file.exists() && file.isDirectory()) {

					File[] junkDirs = file.listFiles(new java.io.FileFilter() {
						@Override
						public final boolean accept(final File dir) {
							String path = dir.getAbsolutePath();
							boolean isJunk = AutoOfflineUtilClass.isJunkPath(path);
							if (dir.isDirectory() && isJunk) {
								return true;
							}
							return false;
						}
					});
					if (junkDirs != null && junkDirs.length > 0) {
						List<File> junkFiles = new ArrayList<File>();
						for (File dir : junkDirs) {
							junkFiles.addAll(owner.listFilesRecursive(dir));
						}

						for (File f : junkFiles) {
							if (f != null && f.exists()) {
								AutoOfflineStorageSwitcher.FileEntry entry = owner.new FileEntry(f);
								entry.isJunk = true;
								allEntries.add(entry);
							}
						}
					}
				}
				owner.allEntries = allEntries;

				LogUtil.log(
								"before isSpaceEnough switch initTime = {?}, num = {?}, destSize = {?}, isCancel.get() = {?}",
								(System.currentTimeMillis() - start), owner.allEntries.size(),
								destSize, owner.cancelled.get());

				// cancelled with nothing to copy, or not enough space on the target
				if (owner.cancelled.get() && destSize == 0 || !owner.isSpaceEnough(destSize)) {
					owner.notifyError(null, AutoOfflineStorageSwitcher.ErrorType.SpaceNotEnough);
					return;
				}

				// totalSize is set only after the checks pass, so progress divides by the checked
				// total.
				owner.totalSize = destSize;
				LogUtil.log(
								"after isSpaceEnough switch initTime = {?}, num = {?}, totalSize = {?}",
								(System.currentTimeMillis() - start), owner.sourceEntries.size(),
								owner.totalSize);

				// onStart signals that preparation passed; the copy itself runs in startSwitch.
				owner.notifyStart();
			} catch (Exception e) {
				owner.notifyError(e, null);
			}
		}
	}
}
