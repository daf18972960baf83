/*
 * Calls the full-parameter chooser with files-only mode and texts it reads itself from the same
 * properties file, then prints the chosen file's name and absolute path.
 */
package com.cyleza.alam.library_file_manager.example;

import com.cyleza.alam.library_file_manager.LibraryFileManagerClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JFileChooser;

public class showFileChooserExample {

	public static void main(String[] args) {
		showFileChooserExample example = new showFileChooserExample();
		LibraryFileManagerClass fileManager = new LibraryFileManagerClass();
		// This second copy is loaded apart from the manager's own; on a load failure it only
		// prints the trace and returns empty properties, so each lookup gives null.
		Properties properties = example.getPropertyFileLink();

		try {
			File file = fileManager.showFileChooser(null, JFileChooser.FILES_ONLY,
					properties.getProperty("LibraryFileManager.approveButtonText"),
					properties.getProperty("LibraryFileManager.approveButtonToolTipText"),
					properties.getProperty("LibraryFileManager.dialogTitle"),
					properties.getProperty("LibraryFileManager.defaultFileName"));

			System.out.println("FileName: " + file.getName());
			System.out.println("FilePath: " + file.getAbsolutePath());

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private Properties getPropertyFileLink() {
		Properties properties = new Properties();
		// Without the leading "./" this still resolves against the working directory, the same
		// file the manager loads.
		try (FileInputStream in = new FileInputStream("resources/properties/config_LibraryFileManager.properties")) {
			properties.load(in);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return properties;
	}
}
