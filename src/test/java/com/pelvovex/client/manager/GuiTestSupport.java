package com.pelvovex.client.manager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.pelvovex.client.manager.gui.frame.XuguManagerFrame;
import com.pelvovex.client.manager.manager.Main;
import com.pelvovex.client.manager.system.Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;

/**
 * Starts the program through Main once per test run and drives it as a user would:
 * menu actions, dialog fields, buttons and tree expansion, all on the event thread.
 */
public abstract class GuiTestSupport {

	protected static XuguManagerFrame frame;

	@BeforeClass
	public static void startProgram() throws Exception {
		if (frame != null)
			return;
		Main.main(new String[0]);
		frame = Application.getMainFrame();
	}

	/** Runs r on the event thread without waiting: a modal dialog it opens would block a waiting caller. */
	protected static void later(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	protected static <T> T onEdt(Callable<T> c) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(c.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get();
	}

	/** Fires the registered action of that name, as its menu entry does. */
	protected static void act(String name) {
		later(() -> Application.getAction(name).actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, name)));
	}

	/** Waits until c (run on the event thread) gives a value other than null, and returns it. */
	protected static <T> T waitFor(String what, Callable<T> c) throws Exception {
		for (int i = 0; i < 200; i++) {
			T t = onEdt(c);
			if (t != null)
				return t;
			Thread.sleep(50);
		}
		fail("waited in vain for " + what);
		return null;
	}

	/** Waits for a showing window of that type and returns it. */
	@SuppressWarnings("unchecked")
	protected static <T extends Window> T window(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return (T) w;
			Thread.sleep(50);
		}
		fail("no window " + type.getSimpleName());
		return null;
	}

	/** Waits for a message box, returns its text and closes it. */
	protected static String message() throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JOptionPane.class) : null;
				if (pane != null) {
					String text = String.valueOf(pane.getMessage());
					SwingUtilities.invokeAndWait(w::dispose);
					return text;
				}
			}
			Thread.sleep(50);
		}
		fail("no message box");
		return null;
	}

	@SuppressWarnings("unchecked")
	protected static <T extends Component> T find(Container c, Class<T> type) {
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				return (T) child;
			if (child instanceof Container) {
				T t = find((Container) child, type);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	/** The value of a field the class (or a superclass) declares, e.g. a dialog's text field. */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	protected static void type(Object dialog, String fieldName, String text) throws Exception {
		JTextComponent t = field(dialog, fieldName);
		SwingUtilities.invokeAndWait(() -> t.setText(text));
	}

	protected static void click(Object dialog, String buttonField) throws Exception {
		AbstractButton b = field(dialog, buttonField);
		later(b::doClick);
	}

	/** Answers the next confirm box with option (JOptionPane.YES_OPTION / OK_OPTION) and returns its text. */
	protected static String answer(int option) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w instanceof JDialog && w.isShowing() ? find((JDialog) w, JOptionPane.class) : null;
				if (pane != null) {
					// the box clears its value when its shown event is handled; a value set before that is lost
					Thread.sleep(200);
					SwingUtilities.invokeAndWait(() -> pane.setValue(option));
					return String.valueOf(pane.getMessage());
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no confirm box");
	}

	/** Clicks the button of that text in c, for buttons a dialog keeps in no field. */
	protected static void press(Container c, String text) throws Exception {
		AbstractButton b = waitFor("button " + text, () -> button(c, text));
		later(b::doClick);
	}

	protected static AbstractButton button(Container c, String text) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText()))
				return (AbstractButton) child;
			AbstractButton b = child instanceof Container ? button((Container) child, text) : null;
			if (b != null)
				return b;
		}
		return null;
	}

	/** Waits for the tree node under the given labels (each a prefix of a node's text) and returns its path. */
	protected static TreePath path(String... labels) throws Exception {
		for (int i = 0; i < 200; i++) {
			TreePath p = onEdt(() -> {
				TreeNode n = (TreeNode) Application.getMainObjectTree().getModel().getRoot();
				TreePath tp = new TreePath(n);
				for (String label : labels) {
					TreeNode next = null;
					for (Enumeration<? extends TreeNode> e = n.children(); e.hasMoreElements();) {
						TreeNode c = e.nextElement();
						if (c.toString().trim().startsWith(label))
							next = c;
					}
					if (next == null)
						return null;
					tp = tp.pathByAddingChild(next);
					n = next;
				}
				return tp;
			});
			if (p != null)
				return p;
			Thread.sleep(50);
		}
		fail("no tree node " + String.join(" > ", labels));
		return null;
	}

	/** Selects and expands a tree node as a click on its handle does; an instance asks for a login first. */
	protected static void expand(TreePath p) {
		later(() -> {
			Application.getMainObjectTree().setSelectionPath(p);
			Application.getMainObjectTree().expandPath(p);
		});
	}

	protected static void select(TreePath p) throws Exception {
		SwingUtilities.invokeAndWait(() -> Application.getMainObjectTree().setSelectionPath(p));
	}

	protected static DefaultMutableTreeNode node(TreePath p) {
		assertNotNull(p);
		return (DefaultMutableTreeNode) p.getLastPathComponent();
	}
}
