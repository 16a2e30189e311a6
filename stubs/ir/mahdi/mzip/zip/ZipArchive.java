// Replacement for the mzip library's ZipArchive (the library is not served), handing the work to
// the real zip4j 2.11.5. Like the calls in SettingBackupActivity expect, it returns nothing and
// prints failures instead of throwing; callers check for the files it should have made.
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.io.File;
import java.io.IOException;

/**
 * Zips and unzips with an optional password (AES-256 when one is given).
 */
public class ZipArchive {

    /** Adds the file or folder at targetPath to the zip at destinationPath. */
    public void zip(String targetPath, String destinationPath, String password) {
        ZipParameters parameters = new ZipParameters();
        if (hasPassword(password)) {
            parameters.setEncryptFiles(true);
            parameters.setEncryptionMethod(EncryptionMethod.AES);
            parameters.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        }
        File target = new File(targetPath);
        try (ZipFile zipFile = open(destinationPath, password)) {
            if (target.isDirectory()) {
                zipFile.addFolder(target, parameters);
            } else {
                zipFile.addFile(target, parameters);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Extracts every entry of the zip at targetZipFilePath into destinationFolderPath. */
    public void unzip(String targetZipFilePath, String destinationFolderPath, String password) {
        try (ZipFile zipFile = open(targetZipFilePath, password)) {
            zipFile.extractAll(destinationFolderPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** zip4j cannot encrypt with an empty password, so none (e.g. no ANDROID_ID) means plain. */
    private static boolean hasPassword(String password) {
        return password != null && !password.isEmpty();
    }

    private static ZipFile open(String path, String password) {
        return hasPassword(password) ? new ZipFile(path, password.toCharArray()) : new ZipFile(path);
    }
}
