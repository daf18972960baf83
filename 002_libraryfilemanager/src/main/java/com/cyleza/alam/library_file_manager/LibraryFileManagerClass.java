/*
 * Loads dialog texts, date and time patterns and a default extension from a properties file when
 * the object is built, then uses them to drive a Swing file chooser and write a string to the
 * chosen file. Every method reads the shared properties, so the constructor must succeed first.
 * The save method calls the one-argument chooser, which fills every chooser setting from
 * properties; if the chosen file already exists, an option dialog decides between append,
 * overwrite and cancel.
 */
package com.cyleza.alam.library_file_manager;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class LibraryFileManagerClass implements LibraryFileManagerInterface {
	/**
	 * Filled once in the constructor; a key absent from the file makes getProperty return null.
	 */
	private Properties properties;

	public LibraryFileManagerClass() {
		properties = new Properties();
		// The relative path resolves against the working directory, so the program must start from
		// the folder that holds resources.
		try (FileInputStream in = new FileInputStream("./resources/properties/config_LibraryFileManager.properties")) {
			properties.load(in);
		} catch (FileNotFoundException ex) {
			// A missing file shows a message, then the object is not built.
			JOptionPane.showMessageDialog(null, "Could Not Locate FILE at "
					+ "./resources/properties/config_LibraryFileManager.properties. Aborting!!");
			// Rethrowing unchecked keeps the constructor free of checked exceptions while still
			// stopping construction.
			throw new UncheckedIOException(ex);
		} catch (IOException ex) {
			ex.printStackTrace();
			throw new UncheckedIOException(ex);
		}
	}

	public boolean saveFileShowFileChooser(Component parent, String content) throws Exception {
		Writer output = null;

		File file = showFileChooser(parent);
		if (file != null) {
			// The configured extension is added only when the name contains no dot at all; "notes"
			// gets the extension, "notes.md" is kept unchanged.
			if (file.getName().indexOf('.') == -1) {
				file = new File(file + properties.getProperty("LibraryFileManager.defaultFileExtension"));
			}
			try {
				if (!file.exists()) {
					output = new BufferedWriter(new FileWriter(file));
					try {
						output.write(content);
					} finally {
						output.close();
					}
				} else {
					Object[] options = new Object[3];
					options[0] = properties.getProperty("LibraryFileManager.append");
					options[1] = properties.getProperty("LibraryFileManager.overwrite");
					options[2] = properties.getProperty("LibraryFileManager.cancel");

					// The returned index follows the options array: 0 appends, 1 overwrites, 2
					// cancels; closing the dialog returns -1, which matches no case, so nothing is
					// written.
					int overwriteFile = JOptionPane.showOptionDialog(parent,
							properties.getProperty("LibraryFileManager.fileExistDialogMessage"),
							properties.getProperty("LibraryFileManager.fileExistDialogTitle"),
							JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, "");

					switch (overwriteFile) {
					case 0:
						// The true flag opens the file in append mode, so existing text stays and
						// content follows it.
						output = new BufferedWriter(new FileWriter(file, true));
						try {
							output.append(content);
						} finally {
							output.close();
						}
						break;
					case 1:
						output = new BufferedWriter(new FileWriter(file));
						try {
							output.write(content);
						} finally {
							output.close();
						}
						break;
					case 2:
						// Cancel: nothing was opened, nothing to write
						break;
					}

				}
			} catch (Exception e) {
				throw e;
			} finally {
				if (output != null) {
					output.close();
				}
			}
			// True means a file was chosen, not that content was written; cancel in the option
			// dialog also reaches here.
			return true;
		}
		return false;
	}

	public File showFileChooser(Component parent, int int_fileSelectionMode, String str_approveButtonText,
			String str_approveButtonToolTipText, String str_dialogTitle, String str_defaultFileName) throws Exception {
		DateFormat date_Format = new SimpleDateFormat(properties.getProperty("LibraryFileManager.dateFormat"));
		DateFormat time_Format = new SimpleDateFormat(properties.getProperty("LibraryFileManager.timeFormat"));
		Calendar calendar = Calendar.getInstance();
		String current_date = date_Format.format(calendar.getTime());
		String current_time = time_Format.format(calendar.getTime());
		// With default name "log", date text D and time text T, the suggested name is
		// "logD_T.txt"; it always ends in ".txt", not the configured extension.
		File file = new File(str_defaultFileName + current_date + "_" + current_time + ".txt");

		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(int_fileSelectionMode);
		fileChooser.setApproveButtonText(str_approveButtonText);
		// The first character of the approve text becomes its keyboard mnemonic.
		fileChooser.setApproveButtonMnemonic(str_approveButtonText.charAt(0));
		fileChooser.setApproveButtonToolTipText(str_approveButtonToolTipText);
		fileChooser.setDialogTitle(str_dialogTitle);
		fileChooser.setSelectedFile(file);

		// An open dialog is used, but the approve text set above replaces its button label.
		int returnValue = fileChooser.showOpenDialog(parent);

		// Cancel, closing the window or an error all lead to null.
		if (returnValue == JFileChooser.APPROVE_OPTION) {
			file = fileChooser.getSelectedFile();
			return file;
		}
		return null;
	}

	public File showFileChooser(Component parent) throws Exception {

		// Files only, with every text and the default name taken from properties.
		return showFileChooser(parent, JFileChooser.FILES_ONLY,
				properties.getProperty("LibraryFileManager.approveButtonText"),
				properties.getProperty("LibraryFileManager.approveButtonToolTipText"),
				properties.getProperty("LibraryFileManager.dialogTitle"),
				properties.getProperty("LibraryFileManager.defaultFileName"));
	}
}
