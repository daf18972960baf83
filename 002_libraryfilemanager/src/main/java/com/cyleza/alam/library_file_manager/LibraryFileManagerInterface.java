package com.cyleza.alam.library_file_manager;

import java.awt.Component;
import java.io.File;

/**
 * Every method is declared with throws Exception, so callers must handle any failure. Both
 * showFileChooser variants return null unless the approve button is pressed. The one-argument form
 * and saveFileShowFileChooser take all their texts from the properties file, so the caller
 * supplies only the parent and, for saving, the content. Before touching an existing file, saving
 * asks whether to append, overwrite or cancel.
 */
public interface LibraryFileManagerInterface {
	/**
	 * The showFileChooser method opens a javax.swing.JFileChooser and returns a
	 * java.io.File that can be used for further processing. The selection mode,
	 * button texts, dialog title and default file name are given by the caller.
	 *
	 * @param parent
	 * @param int_fileSelectionMode
	 * @param str_approveButtonText
	 * @param str_approveButtonToolTipText
	 * @param str_dialogTitle
	 * @param str_defaultFileName
	 * @return The method returns java.io.File if successful or null if cancelled
	 *         or exit.
	 */
	public File showFileChooser(Component parent, int int_fileSelectionMode, String str_approveButtonText,
			String str_approveButtonToolTipText, String str_dialogTitle, String str_defaultFileName) throws Exception;

	/**
	 * The showFileChooser method opens a javax.swing.JFileChooser and returns a
	 * java.io.File that can be used for further processing. The user has the
	 * ability to choose a file anywhere on the system or enter a new one. By
	 * default the method uses javax.swing.JFileChooser.FILES_ONLY as the
	 * fileSelectionMode. All the input parameters are defined in the properties
	 * file "config_LibraryFileManager.properties" and are loaded by the
	 * properties class.
	 *
	 * @param parent
	 * @return The method returns java.io.File if successful or null if cancelled
	 *         or exit.
	 */
	public File showFileChooser(Component parent) throws Exception;

	/**
	 * The saveFileShowFileChooser method opens a javax.swing.JFileChooser and
	 * enables the user to specify the location and name of the file to be saved.
	 * The string parameter is then written to the text file. The user has the
	 * ability to choose a file anywhere on the system or enter a new one. By
	 * default the method uses javax.swing.JFileChooser.FILES_ONLY as the
	 * fileSelectionMode. All the input parameters are defined in the properties
	 * file "config_LibraryFileManager.properties" and are loaded by the
	 * properties class. If the user chooses a file which already exists then he
	 * is presented with 3 options: Append, Overwrite and Cancel.
	 *
	 * @param parent
	 * @param content
	 * @return true if a file was chosen, false if the chooser was cancelled
	 * @throws java.lang.Exception
	 */
	public boolean saveFileShowFileChooser(Component parent, String content) throws Exception;
}
