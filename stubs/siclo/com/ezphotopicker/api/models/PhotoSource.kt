// Stands in for EZPhotoPicker's PhotoSource: where a photo is picked from.
package siclo.com.ezphotopicker.api.models

enum class PhotoSource { CAMERA, GALLERY }
