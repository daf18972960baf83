/*
 * Drives LibraryFileManagerClass through its real Swing dialogs. The call under test runs on a
 * single-thread executor, because a modal dialog blocks its caller. Meanwhile the test thread
 * polls the open windows for the dialog, acts on it on the event thread and then collects the
 * result. Expected texts are read from the same properties file the class uses. The tests cover
 * choosing or cancelling a file, the dialog texts, failing without the properties file, and saving
 * new or existing files.
 */
package com.cyleza.alam.library_file_manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Answers the real dialogs, so it needs a display (xvfb-run). Runs in the module folder, where the
 * properties file is read from.
 */
class LibraryFileManagerClassTest {
	@TempDir
	Path dir;

	private final LibraryFileManagerClass fileManager = new LibraryFileManagerClass();
	private final ExecutorService caller = Executors.newSingleThreadExecutor();

	@AfterEach
	void stopCaller() {
		// shutdownNow interrupts a call still blocked on a dialog, so its thread does not outlive
		// the test.
		caller.shutdownNow();
	}

	// The dialogs are modal: the call runs on a thread of its own, as a program's would
	private <T> Future<T> open(Callable<T> call) {
		return caller.submit(call);
	}

	private static <T> T result(Future<T> call) throws Exception {
		// A dialog left unanswered makes get throw TimeoutException after 10 seconds.
		return call.get(10, TimeUnit.SECONDS);
	}

	// Waits for a showing dialog that holds a component of the given type
	private static <T extends Component> T showing(Class<T> type) throws Exception {
		// Polls 100 times at 100 ms, about 10 seconds in all.
		for (int i = 0; i < 100; i++) {
			for (Window window : Window.getWindows()) {
				// Only showing windows count, since earlier dialogs' hidden windows can still be
				// listed.
				Component found = window.isShowing() ? find(window, type, null) : null;
				if (found != null)
					return type.cast(found);
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " is showing");
	}

	private static Component find(Component component, Class<?> type, String text) {
		// Searches the component tree depth first. With a text given, the match must also be a
		// button whose label equals it.
		if (type.isInstance(component)
				&& (text == null || text.equals(((AbstractButton) component).getText())))
			return component;
		if (component instanceof Container)
			for (Component child : ((Container) component).getComponents()) {
				Component found = find(child, type, text);
				if (found != null)
					return found;
			}
		return null;
	}

	private static void click(Container dialog, String buttonText) throws Exception {
		// Swing components are touched only on the event dispatch thread, and invokeAndWait blocks
		// until the click has run.
		SwingUtilities.invokeAndWait(() -> ((AbstractButton) find(dialog, AbstractButton.class, buttonText)).doClick());
	}

	// Types the name into the chooser and presses its approve button
	private static void choose(File file) throws Exception {
		JFileChooser chooser = showing(JFileChooser.class);
		// Setting the selected file and pressing approve stands for typing the name and
		// confirming.
		SwingUtilities.invokeAndWait(() -> chooser.setSelectedFile(file));
		click(chooser, chooser.getApproveButtonText());
	}

	private static void cancelChooser() throws Exception {
		JFileChooser chooser = showing(JFileChooser.class);
		SwingUtilities.invokeAndWait(chooser::cancelSelection);
	}

	private static Properties properties() throws Exception {
		Properties properties = new Properties();
		try (FileInputStream in = new FileInputStream("resources/properties/config_LibraryFileManager.properties")) {
			properties.load(in);
		}
		return properties;
	}

	@Test
	void returnsTheApprovedFileOrNullWhenCancelled() throws Exception {
		File picked = dir.resolve("picked.txt").toFile();
		Future<File> call = open(() -> fileManager.showFileChooser(null, JFileChooser.FILES_ONLY, "Pick", "Pick a file", "Pick", "report_"));
		choose(picked);
		assertEquals(picked, result(call));

		call = open(() -> fileManager.showFileChooser(null, JFileChooser.FILES_ONLY, "Pick", "Pick a file", "Pick", "report_"));
		cancelChooser();
		assertNull(result(call));
	}

	@Test
	void takesTheDialogTextsFromThePropertiesFile() throws Exception {
		Properties properties = properties();
		Future<File> call = open(() -> fileManager.showFileChooser(null));
		JFileChooser chooser = showing(JFileChooser.class);
		assertEquals(properties.getProperty("LibraryFileManager.dialogTitle"), chooser.getDialogTitle());
		assertEquals(properties.getProperty("LibraryFileManager.approveButtonText"), chooser.getApproveButtonText());
		assertEquals(properties.getProperty("LibraryFileManager.approveButtonToolTipText"), chooser.getApproveButtonToolTipText());
		// The suggested name must start with the defaultFileName property and end in .txt.
		String suggested = chooser.getSelectedFile().getName();
		assertTrue(suggested.startsWith(properties.getProperty("LibraryFileManager.defaultFileName")), suggested);
		assertTrue(suggested.endsWith(".txt"), suggested);
		cancelChooser();
		assertNull(result(call));
	}

	@Test
	void refusesToBuildWithoutThePropertiesFile() throws Exception {
		Path file = Path.of("resources/properties/config_LibraryFileManager.properties");
		// The file is moved into the temp folder and restored in finally, so later tests still
		// find it.
		Path away = Files.move(file, dir.resolve("away.properties"));
		try {
			Future<LibraryFileManagerClass> call = open(LibraryFileManagerClass::new);
			// The constructor shows a message before failing. After OK, the executor's
			// ExecutionException must wrap an UncheckedIOException.
			click(showing(JOptionPane.class), "OK");
			ExecutionException thrown = assertThrows(ExecutionException.class, () -> result(call));
			assertInstanceOf(UncheckedIOException.class, thrown.getCause());
		} finally {
			Files.move(away, file);
		}
	}

	@Test
	void savesANewFileWithTheDefaultExtensionAndNothingWhenCancelled() throws Exception {
		Future<Boolean> call = open(() -> fileManager.saveFileShowFileChooser(null, "one"));
		choose(dir.resolve("notes").toFile());
		assertTrue(result(call));
		// The name was given without an extension, so the file is saved with the configured
		// default extension.
		assertEquals("one", Files.readString(dir.resolve("notes" + properties().getProperty("LibraryFileManager.defaultFileExtension"))));

		call = open(() -> fileManager.saveFileShowFileChooser(null, "two"));
		cancelChooser();
		assertFalse(result(call));
		// The cancelled save must write nothing, leaving only the first file.
		assertEquals(1, dir.toFile().list().length);
	}

	@Test
	void appendsOverwritesOrLeavesAnExistingFileAsAsked() throws Exception {
		Path notes = Files.writeString(dir.resolve("notes.txt"), "one");
		Properties properties = properties();
		// Each entry is the button to press, the text to save and the expected file content.
		// Append gives onetwo, overwrite gives three, and cancel leaves three, yet the call still
		// returns true.
		for (List<String> answer : List.of(List.of("append", "two", "onetwo"), List.of("overwrite", "three", "three"),
				List.of("cancel", "four", "three"))) {
			Future<Boolean> call = open(() -> fileManager.saveFileShowFileChooser(null, answer.get(1)));
			choose(notes.toFile());
			JOptionPane question = showing(JOptionPane.class);
			assertEquals(properties.getProperty("LibraryFileManager.fileExistDialogMessage"), question.getMessage());
			// The button's label is the property named after the answer.
			click(question, properties.getProperty("LibraryFileManager." + answer.get(0)));
			assertTrue(result(call));
			assertEquals(answer.get(2), Files.readString(notes), answer.get(0));
		}
	}
}
