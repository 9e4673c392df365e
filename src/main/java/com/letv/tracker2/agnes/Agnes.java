package com.letv.tracker2.agnes;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.letv.tracker.error.ExceptionHandler;
import com.letv.tracker.error.TrackerServerException;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.sbean.Message;
import com.letv.tracker.util.TrackerLog;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.HwType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The tracker's core. setContext starts it once: the environment, the remote configuration and a
 * worker that sends the queued messages to the collector, the environment first. Each message
 * waits in the queue of its priority (0 high, 1 medium, 2 low, from the configuration; 0 when it
 * names none) until it is sent; MyApp counts its failures, and after the last one it is kept on
 * disk.
 */
public final class Agnes {
	private static final String TAG = "AgnesTracker_Agnes";
	private static final int LEVELS = 3;
	private static Agnes instance;

	private final Configuration config = new Configuration();
	private final Map<String, App> apps = new HashMap<String, App>();
	private final List<LinkedList<Message>> queues = new ArrayList<LinkedList<Message>>();
	private Context context;
	private Environment env;
	private HwType hwtype = HwType.Phone;
	private Area area = Area.CN;
	private CrOpr copr;
	private Thread worker;
	private boolean wake;
	private long round;

	private Agnes() {
		for (int i = 0; i < LEVELS; i++) {
			queues.add(new LinkedList<Message>());
		}
	}

	public static synchronized Agnes getInstance() {
		if (instance == null) {
			instance = new Agnes();
		}
		return instance;
	}

	/**
	 * Only the first call counts; later ones, from the other SDKs of the app, find it started.
	 */
	public synchronized void setContext(Context context) {
		if (this.context != null) {
			return;
		}
		this.context = context.getApplicationContext();
		if (this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK)) {
			hwtype = "LETV".equalsIgnoreCase(Build.BRAND) ? HwType.LeTV_TV : HwType.TV;
		}
		if (config.getLocalPath() == null) {
			config.setLocalPath(new File(this.context.getFilesDir(), "agnes").getPath());
		}
		config.getExtInfo(this.context);
		Environment environment = new Environment();
		environment.init(this.context);
		env = environment;
		config.startConfigThread();
		startWorker();
	}

	public Configuration getConfig() {
		return config;
	}

	public synchronized App getApp(String id) {
		App app = apps.get(id);
		if (app == null) {
			app = new App(id);
			apps.put(id, app);
		}
		return app;
	}

	public Environment getEnv() {
		return env;
	}

	public HwType getHwtype() {
		return hwtype;
	}

	public String getHardwareType() {
		return hwtype.gethwname();
	}

	public Area getArea() {
		return area;
	}

	public CrOpr getCopr() {
		return copr;
	}

	/**
	 * A network is up.
	 */
	public boolean canSendHigh() {
		return env != null && env.getNetwork().isNetworkAvaiable();
	}

	/**
	 * A network is up and the user allows the data to be sent.
	 */
	public boolean canSendMedium() {
		return canSendHigh() && env.isUserAllowed();
	}

	/**
	 * Queues the event unless the configuration's black list names its app, or its app, version and
	 * widget.
	 */
	public void report(Event event) {
		String app = event.getAppId();
		String widget = event.getWidgetId() == null ? "" : event.getWidgetId();
		if (config.blackMap.containsKey(app) || config.blackMap.containsKey(app + "_" + event.getAppVersion() + "_" + widget)) {
			TrackerLog.log(TAG, "", "black listed:" + app + "," + event.getId());
			return;
		}
		EventRequestProto.EventRequest req = event.bldMsg();
		if (req != null) {
			Integer pri = config.priorityMap.get(app + "_" + widget + "_" + event.getId());
			queue(new com.letv.tracker.msg.sbean.Event(config.getExt(), req), pri == null ? 0 : pri);
		}
	}

	private void queue(Message msg, int priority) {
		int level = Math.max(0, Math.min(LEVELS - 1, priority));
		int max = level == 0 ? config.getHighQueueNum() : level == 1 ? config.getMediumQueueNum() : config.getLowQueueNum();
		Message dropped = null;
		synchronized (queues) {
			LinkedList<Message> queue = queues.get(level);
			queue.add(msg);
			if (queue.size() > max) {
				dropped = queue.removeFirst();
			}
			wake = true;
			queues.notifyAll();
		}
		if (dropped != null) {
			dropped.saveToLocal(level);
		}
		synchronized (this) {
			if (worker != null && !worker.isAlive()) {
				ExceptionHandler.agnesRestarted();
				startWorker();
			}
		}
	}

	private void startWorker() {
		worker = new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					sendQueued();
					synchronized (queues) {
						try {
							if (!wake) {
								queues.wait(config.getMsgProcessInterval() * 1000L);
							}
						} catch (InterruptedException e) {
							return;
						}
						wake = false;
					}
				}
			}
		}, "AgnesSender");
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * One round: the environment first; while it can't be sent nothing else is. Each queue is
	 * sent in the rounds that its interval gives, oldest first, until the collector fails.
	 */
	private void sendQueued() {
		if (!canSendHigh() || !send(env, 0)) {
			return;
		}
		round++;
		for (int level = 0; level < LEVELS; level++) {
			if ((level > 0 && !canSendMedium()) || round % Math.max(1, config.getDealInterval(level)) != 0) {
				continue;
			}
			while (true) {
				Message msg;
				synchronized (queues) {
					msg = queues.get(level).peek();
				}
				if (msg == null || !send(msg, level)) {
					break;
				}
				synchronized (queues) {
					queues.get(level).remove(msg);
				}
			}
		}
	}

	/**
	 * True when the message is done with: sent, or failed for the last time and kept on disk.
	 */
	private boolean send(Message msg, int level) {
		MyApp failures = MyApp.getInstance();
		try {
			msg.sendToServer(level);
			failures.removeFailedMsg(msg, level);
			return true;
		} catch (RuntimeException e) {
			TrackerLog.error(TAG, "", "send failed", e);
			if (e instanceof TrackerServerException) {
				ExceptionHandler.serverAbnormal(e.getMessage());
			}
			if (failures.getFailedMsgs(level).get(msg) == null) {
				failures.putFailedMsg(msg, level);
			} else {
				failures.addFailedMsgCount(msg, level);
				if (failures.getFailedMsgs(level).get(msg) == null) {
					msg.saveToLocal(level);
					return true;
				}
			}
			return false;
		}
	}
}
