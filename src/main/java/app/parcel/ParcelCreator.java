/*
 * Rebuilds objects from parcels for 29 record types, picked by an integer given at construction,
 * and writes one of them, a ServiceRequest, in the same field-tagged layout. For types 0 to 27,
 * each branch of createFromParcel follows one pattern. It reads the object header to get an end
 * offset, then loops over field headers whose low 16 bits pick the field, sends unmatched ids to
 * skipUnknownField, and calls ensureAtEnd before building the object. A field that never appears
 * keeps its local's starting value. Type 28 is read positionally with no field ids, and any other
 * type goes to FallbackRecord. newArray and createFromParcel share the same type numbers, and
 * writeRequest emits the ids that case 20 reads, so these must change together.
 */
package app.parcel;

import android.accounts.Account;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.ts;

import connection.ConnectionResult;
import connection.ExtraRecord;
import fallback.FallbackRecord;
import format.FormatOptions;
import media.MediaConfig;
import overlay.PendingRequest;
import pairs.StringIntPair;
import pairs.StringPair;
import parcelreader.SafeParcelReader;
import parcelwriter.SafeParcelWriter;
import records.AccountRecord;
import records.IntentRecord;
import records.ListRecord;
import records.ResultRecord;
import service.AccountInfoRequest;
import service.ConnectionRequest;
import service.FeatureParams;
import service.ResponseList;
import service.ResultBundle;
import service.ServiceRequest;
import service.SessionInfo;
import service.VersionInfo;
import token.TokenRecord;
import transfer.TransferInfo;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One class serves as the Parcelable.Creator for many record types. The only state is the type
 * code fixed at construction, so one instance always yields the same class from both newArray and
 * createFromParcel.
 */
public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Type code that selects the branch in both switches. The values 0 to 28 each have their own
     * case, and every other int, negative or larger, falls to the FallbackRecord default. It is
     * public and final, so it never changes after construction.
     */
    public final int type;

    /**
     * Any int is accepted with no range check; an unknown value is not rejected here but simply
     * selects the default branch later.
     */
    public ParcelCreator(int type) {
        this.type = type;
    }

    /**
     * Returns an array of length i whose element type matches the class that createFromParcel
     * builds for the same type code, with every element null. A negative i throws
     * NegativeArraySizeException from the array creation. The case numbers must stay aligned with
     * those in createFromParcel, or callers that fill the array with decoded objects would hit an
     * ArrayStoreException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0: return new SettingsEntry[i];
            case 1: return new ValueRecord[i];
            case 2: return new DetailRecord[i];
            case 3: return new IntRecord[i];
            case 4: return new PendingRequest[i];
            case 5: return new AdOverlayInfoParcel[i];
            case 6: return new TokenRecord[i];
            case 7: return new MediaConfig[i];
            case 8: return new StringPair[i];
            case 9: return new StringIntPair[i];
            case 10: return new GoogleSignInAccount[i];
            case 11: return new Scope[i];
            case 12: return new Status[i];
            case 13: return new ResponseList[i];
            case 14: return new SessionInfo[i];
            case 15: return new AccountInfoRequest[i];
            case 16: return new ConnectionRequest[i];
            case 17: return new VersionInfo[i];
            case 18: return new ResultBundle[i];
            case 19: return new FeatureParams[i];
            case 20: return new ServiceRequest[i];
            case 21: return new ConnectionResult[i];
            case 22: return new ExtraRecord[i];
            case 23: return new TransferInfo[i];
            case 24: return new IntentRecord[i];
            case 25: return new ListRecord[i];
            case 26: return new AccountRecord[i];
            case 27: return new ResultRecord[i];
            case 28: return new FormatOptions[i];
            default: return new FallbackRecord[i];
        }
    }
    
    /**
     * Decodes one object of the selected type from the parcel's current position and leaves the
     * position just past it. In the tagged branches each field is optional and may come in any
     * order, because the loop dispatches on the id it reads. A repeated id simply overwrites the
     * earlier value, since each case is a plain assignment.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            // SettingsEntry: fields 2 to 16 are decoded, booleans default to false, ints to 0, and
            // the text and nested array to null when absent.
            case 0: {
                int field3 = 0;
                int field4 = 0;
                boolean clipChildren = false;
                int field6 = 0;
                int position = 0;
                boolean actionsFullyVisible = false;
                boolean showHips = false;
                boolean showJoins = false;
                boolean showVertices = false;
                boolean vertexRotation = false;
                boolean xRotation = false;
                boolean yRotation = false;
                boolean switchAnimation = false;
                String text = null;
                SettingsEntry[] settingsEntryArr = null;
                // validateObjectHeader consumes the object header and returns the end offset. All
                // field reads below must stay before that offset, and the loop condition stops on
                // it.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Each pass reads one field header and then lets the matching helper consume that
                // field's payload, so the position only advances. The loop ends once the position
                // reaches end.
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    // The cast to char keeps only the low 16 bits, so a header int of 0x00040003
                    // selects case 3 regardless of its upper bits. The full readInt value is still
                    // passed on to the helper, which needs the whole header.
                    switch ((char) readInt) {
                        case 2:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 5:
                            clipChildren = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            field6 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 7:
                            position = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 8:
                            // Field 8 is a nested array of the same SettingsEntry type read
                            // through SettingsEntry.CREATOR, so an entry can carry child entries.
                            settingsEntryArr = (SettingsEntry[]) SafeParcelReader.createTypedArray(parcel, readInt, SettingsEntry.CREATOR);
                            break;
                        case 9:
                            actionsFullyVisible = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 10:
                            showHips = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 11:
                            showJoins = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 12:
                            showVertices = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 13:
                            vertexRotation = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 14:
                            xRotation = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 15:
                            yRotation = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 16:
                            switchAnimation = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        default:
                            // Ids without a case go to skipUnknownField rather than aborting the
                            // switch, and the loop carries on with the next header.
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                // Called with the same end offset after the loop exits, so the trailing check sees
                // exactly where field reading stopped.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor order is not the id order: text (id 2) comes first and the
                // nested array (id 8) comes seventh, between position and the booleans from ids 9
                // to 16.
                return new SettingsEntry(text, field3, field4, clipChildren, field6, position, settingsEntryArr, actionsFullyVisible, showHips, showJoins, showVertices, vertexRotation, xRotation, yRotation, switchAnimation);
            }
            // ValueRecord: two ints, a string and a long, identified by ids 1 to 4.
            case 1: {
                long longValue = 0;
                int field1 = 0;
                int field2 = 0;
                String text = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 3:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 4:
                            longValue = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The long from id 4 is passed third and the string from id 3 fourth, so
                // constructor order differs from field id order here.
                return new ValueRecord(field1, field2, longValue, text);
            }
            // DetailRecord: ids 1 to 8 are all optional, and each unset object or string stays
            // null.
            case 2: {
                DescriptorInfo descriptorInfo = null;
                Bundle bundle = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;
                String text8 = null;
                String text1 = null;
                long longValue = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            text1 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 2:
                            longValue = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 3:
                            // Id 3 is a nested Parcelable decoded through DescriptorInfo.CREATOR.
                            // Its reader consumes its own payload before this loop resumes.
                            descriptorInfo = (DescriptorInfo) SafeParcelReader.createParcelable(parcel, readInt, DescriptorInfo.CREATOR);
                            break;
                        case 4:
                            // Id 4 is read with createBundle, so the record can carry an arbitrary
                            // Bundle of extras.
                            bundle = SafeParcelReader.createBundle(parcel, readInt);
                            break;
                        case 5:
                            text5 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 6:
                            text6 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 7:
                            text7 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 8:
                            text8 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow the field ids 1 to 8 in order.
                return new DetailRecord(text1, longValue, descriptorInfo, bundle, text5, text6, text7, text8);
            }
            // IntRecord holds one int under id 2; any other id, including 1, is skipped, and a
            // parcel without id 2 produces an IntRecord with 0.
            case 3: {
                int value = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            value = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntRecord(value);
            }
            // PendingRequest: ids 2 to 11 are recognised and id 1 has no case, so it would be
            // skipped.
            case 4: {
                Intent intent = null;
                boolean actionMode = false;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                String text6 = null;
                String text7 = null;
                String text8 = null;
                IBinder binder = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            text2 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 3:
                            text3 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 4:
                            text4 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 5:
                            text5 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 6:
                            text6 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 7:
                            text7 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 8:
                            text8 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 9:
                            // The Intent is rebuilt through Intent.CREATOR inside the field, so it
                            // may be null when id 9 is absent.
                            intent = (Intent) SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                            break;
                        case 10:
                            // Id 10 is read as an IBinder via readIBinder. Unlike the other fields
                            // it refers to a binder object rather than plain data.
                            binder = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 11:
                            actionMode = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The seven strings from ids 2 to 8 go first in id order, followed by the intent,
                // the binder from id 10 and the boolean from id 11.
                return new PendingRequest(text2, text3, text4, text5, text6, text7, text8, intent, binder, actionMode);
            }
            // AdOverlayInfoParcel: the widest branch, mixing nested Parcelables, nine binders,
            // strings, two ints and two booleans. Ids 15 and 20 to 23 have no case and go to the
            // skip path.
            case 5: {
                int actionMode = 0;
                int field12 = 0;
                boolean showHips = false;
                // Filled from id 2 through PendingRequest.CREATOR, so this record embeds a
                // PendingRequest of the layout decoded in case 4.
                PendingRequest pendingRequest = null;
                IBinder binder3 = null;
                IBinder binder4 = null;
                IBinder binder5 = null;
                IBinder binder6 = null;
                String text7 = null;
                String text9 = null;
                IBinder binder10 = null;
                String text13 = null;
                ts tsParcel = null;
                String text16 = null;
                MediaConfig mediaConfig = null;
                IBinder binder18 = null;
                String text19 = null;
                String text24 = null;
                String text25 = null;
                IBinder binder26 = null;
                IBinder binder27 = null;
                IBinder binder28 = null;
                boolean skip = false;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            pendingRequest = (PendingRequest) SafeParcelReader.createParcelable(parcel, readInt, PendingRequest.CREATOR);
                            break;
                        case 3:
                            binder3 = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 4:
                            binder4 = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 5:
                            binder5 = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 6:
                            binder6 = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 7:
                            text7 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 8:
                            showHips = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 9:
                            text9 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 10:
                            binder10 = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 11:
                            // Id 11 is an int despite the local's name, and it is passed tenth to
                            // the constructor, right after binder10.
                            actionMode = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 12:
                            field12 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 13:
                            text13 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 14:
                            tsParcel = (ts) SafeParcelReader.createParcelable(parcel, readInt, ts.CREATOR);
                            break;
                        case 16:
                            text16 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 17:
                            // Id 17 embeds a MediaConfig through MediaConfig.CREATOR, which
                            // matches the layout decoded in case 7.
                            mediaConfig = (MediaConfig) SafeParcelReader.createParcelable(parcel, readInt, MediaConfig.CREATOR);
                            break;
                        case 18:
                            binder18 = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 19:
                            text19 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 24:
                            text24 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 25:
                            text25 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 26:
                            binder26 = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 27:
                            binder27 = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 28:
                            binder28 = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 29:
                            // Id 29 is the highest recognised id and is passed last to the
                            // constructor.
                            skip = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ascending id order: 2 to 14, then 16 to 19 and 24 to 29.
                // Locals for missing ids reach the constructor as null, 0 or false.
                return new AdOverlayInfoParcel(pendingRequest, binder3, binder4, binder5, binder6, text7, showHips, text9, binder10, actionMode, field12, text13, tsParcel, text16, mediaConfig, binder18, text19, text24, text25, binder26, binder27, binder28, skip);
            }
            // TokenRecord: id 1 is a string and id 2 an int. The layout matches case 9 but builds
            // a different class.
            case 6: {
                String text = null;
                int position = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 2:
                            position = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new TokenRecord(text, position);
            }
            // MediaConfig: eight booleans, ints and a string, plus one float read directly from
            // the parcel.
            case 7: {
                boolean showHips = false;
                String text = null;
                boolean flag3 = false;
                boolean mute = false;
                float time = 0.0f;
                int volume = 0;
                boolean controls = false;
                boolean button1 = false;
                boolean paused = false;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 2:
                            showHips = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            flag3 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 5:
                            mute = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 6:
                            // For the float field the helper w is called with the header and 4
                            // before parcel.readFloat() consumes the value itself. The float is
                            // the only value in this class read straight from the Parcel inside
                            // the tagged loop.
                            SafeParcelReader.w(parcel, readInt, 4);
                            time = parcel.readFloat();
                            break;
                        case 7:
                            volume = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 8:
                            controls = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 9:
                            button1 = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 10:
                            paused = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor order differs from id order: flag3 (id 3) comes before text (id 4)
                // and both follow showHips (id 2), so take care when adding fields.
                return new MediaConfig(showHips, flag3, text, mute, time, volume, controls, button1, paused);
            }
            // StringPair: ids 1 and 2, each null when absent.
            case 8: {
                String first = null;
                String second = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            first = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 2:
                            second = SafeParcelReader.createString(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringPair(first, second);
            }
            // StringIntPair has the same id layout as TokenRecord in case 6; a string under 1 and
            // an int under 2.
            case 9: {
                String text = null;
                int position = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 2:
                            position = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new StringIntPair(text, position);
            }
            // GoogleSignInAccount: ids 1 to 12, with a Uri, a long and a list of Scope among the
            // strings.
            case 10: {
                long longValue = 0;
                String text2 = null;
                String text3 = null;
                String text4 = null;
                String text5 = null;
                Uri uri = null;
                String text7 = null;
                String text9 = null;
                ArrayList<Scope> scopeList = null;
                String text11 = null;
                String text12 = null;
                int field1 = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            text2 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 3:
                            text3 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 4:
                            text4 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 5:
                            text5 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 6:
                            uri = (Uri) SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                            break;
                        case 7:
                            text7 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 8:
                            longValue = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 9:
                            text9 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 10:
                            Parcelable.Creator<Scope> creator = Scope.CREATOR;
                            // The list field is read by hand. The field size comes from readSize,
                            // and the start position is saved before the list is decoded.
                            int size = SafeParcelReader.readSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            // A size of 0 means the field has no payload, so the list stays null
                            // rather than becoming an empty list.
                            if (size != 0) {
                                scopeList = parcel.createTypedArrayList(creator);
                                // The position is moved to start plus size whatever
                                // createTypedArrayList consumed. For example, a list starting at
                                // 100 with size 40 leaves the position at 140, where the next
                                // field header begins.
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            } else {
                                scopeList = null;
                                break;
                            }
                        case 11:
                            text11 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 12:
                            text12 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 12, with the long from id 8 placed between text7
                // and text9.
                return new GoogleSignInAccount(field1, text2, text3, text4, text5, uri, text7, longValue, text9, scopeList, text11, text12);
            }
            // Scope: an int under id 1 and a string under id 2, which fill the elements of the
            // Scope lists and arrays read elsewhere in this class.
            case 11: {
                int field1 = 0;
                String text = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new Scope(field1, text);
            }
            // Status: ids 1 to 4 and the distant id 1000. Since the switch uses the low 16 bits,
            // 1000 fits and is matched directly.
            case 12: {
                PendingIntent pendingIntent = null;
                ConnectionResult connectionResult = null;
                String text = null;
                int field1 = 0;
                int field1000 = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                            break;
                        case 4:
                            connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                            break;
                        // Id 1000 is the only id above 29 that any branch here recognises.
                        case 1000:
                            field1000 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // field1000 is passed first, ahead of the id 1 value, so constructor order and id
                // order differ.
                return new Status(field1000, field1, text, pendingIntent, connectionResult);
            }
            // ResponseList: an int under id 1 and a SessionInfo list under id 2, read with the
            // same size-and-jump pattern as the Scope list in case 10.
            case 13: {
                ArrayList<SessionInfo> arrayList = null;
                int field1 = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            Parcelable.Creator<SessionInfo> creator = SessionInfo.CREATOR;
                            int size = SafeParcelReader.readSize(parcel, readInt);
                            int dataPosition = parcel.dataPosition();
                            // With size 0 the list is left null. Otherwise the position is set to
                            // start plus size after decoding, so a list shorter than its declared
                            // size cannot leave the reader mid-field.
                            if (size != 0) {
                                arrayList = parcel.createTypedArrayList(creator);
                                parcel.setDataPosition(dataPosition + size);
                                break;
                            } else {
                                arrayList = null;
                                break;
                            }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ResponseList(field1, arrayList);
            }
            // SessionInfo: five ints, two longs and two strings under ids 1 to 9.
            case 14: {
                long longField4 = 0;
                long longField5 = 0;
                int field1 = 0;
                int field2 = 0;
                int field3 = 0;
                int field8 = 0;
                // field9 starts at -1 instead of 0, so a parcel without id 9 yields -1 for it
                // while every other missing number yields 0.
                int field9 = -1;
                String text6 = null;
                String text7 = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 4:
                            longField4 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 5:
                            longField5 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 6:
                            text6 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 7:
                            text7 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 8:
                            field8 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 9:
                            field9 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments run in id order 1 to 9.
                return new SessionInfo(field1, field2, field3, longField4, longField5, text6, text7, field8, field9);
            }
            // AccountInfoRequest: two ints, an Account and a GoogleSignInAccount, the last decoded
            // through GoogleSignInAccount.CREATOR.
            case 15: {
                GoogleSignInAccount googleSignInAccount = null;
                int field1 = 0;
                int field3 = 0;
                Account account = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            account = (Account) SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        case 3:
                            field3 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 4:
                            googleSignInAccount = (GoogleSignInAccount) SafeParcelReader.createParcelable(parcel, readInt, GoogleSignInAccount.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments run in id order 1 to 4; the two nested objects stay null when
                // their ids are absent.
                return new AccountInfoRequest(field1, account, field3, googleSignInAccount);
            }
            // ConnectionRequest: an int, a binder, a nested ConnectionResult and two booleans
            // under ids 1 to 5.
            case 16: {
                ConnectionResult connectionResult = null;
                IBinder binder = null;
                boolean clipChildren = false;
                boolean padding = false;
                int field1 = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            binder = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 3:
                            connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                            break;
                        case 4:
                            clipChildren = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 5:
                            padding = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 5 in order.
                return new ConnectionRequest(field1, binder, connectionResult, clipChildren, padding);
            }
            // VersionInfo: ints under ids 1, 4 and 5 and booleans under 2 and 3, all defaulting to
            // 0 or false.
            case 17: {
                int field1 = 0, field4 = 0, position = 0;
                boolean clipChildren = false, padding = false;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            clipChildren = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            padding = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            field4 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 5:
                            position = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 5 in order.
                return new VersionInfo(field1, clipChildren, padding, field4, position);
            }
            // ResultBundle: a Bundle, an ExtraRecord array, an int code and nested FeatureParams.
            case 18: {
                ExtraRecord[] extraRecordArr = null;
                FeatureParams featureParams = null;
                Bundle bundle = null;
                int code = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            bundle = SafeParcelReader.createBundle(parcel, readInt);
                            break;
                        case 2:
                            extraRecordArr = (ExtraRecord[]) SafeParcelReader.createTypedArray(parcel, readInt, ExtraRecord.CREATOR);
                            break;
                        case 3:
                            code = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 4:
                            featureParams = (FeatureParams) SafeParcelReader.createParcelable(parcel, readInt, FeatureParams.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Unlike the other branches, this object is built with a no-argument constructor
                // and its public fields are assigned after ensureAtEnd. A field left out of the
                // parcel is assigned null or 0 here, overwriting whatever the constructor set.
                ResultBundle resultBundle = new ResultBundle();
                resultBundle.bundle = bundle;
                resultBundle.extraRecords = extraRecordArr;
                resultBundle.code = code;
                resultBundle.featureParams = featureParams;
                return resultBundle;
            }
            // FeatureParams: a nested VersionInfo, two booleans, an int and two int arrays.
            case 19: {
                VersionInfo versionInfo = null;
                boolean clipChildren = false;
                boolean padding = false;
                int[] intArrayField4 = null;
                int position = 0;
                int[] intArrayField6 = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            versionInfo = (VersionInfo) SafeParcelReader.createParcelable(parcel, readInt, VersionInfo.CREATOR);
                            break;
                        case 2:
                            clipChildren = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 3:
                            padding = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            int size4 = SafeParcelReader.readSize(parcel, readInt);
                            int dataPosition4 = parcel.dataPosition();
                            // The int array under id 4 uses the same saved-position pattern as the
                            // typed lists: size 0 leaves it null, and otherwise the position jumps
                            // to start plus size after createIntArray.
                            if (size4 != 0) {
                                intArrayField4 = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition4 + size4);
                                break;
                            } else {
                                intArrayField4 = null;
                                break;
                            }
                        case 5:
                            position = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 6:
                            int size6 = SafeParcelReader.readSize(parcel, readInt);
                            int dataPosition6 = parcel.dataPosition();
                            // The second int array under id 6 repeats the pattern with its own
                            // size and start, so neither field's jump depends on the other.
                            if (size6 != 0) {
                                intArrayField6 = parcel.createIntArray();
                                parcel.setDataPosition(dataPosition6 + size6);
                                break;
                            } else {
                                intArrayField6 = null;
                                break;
                            }
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 6 in order.
                return new FeatureParams(versionInfo, clipChildren, padding, intArrayField4, position, intArrayField6);
            }
            // ServiceRequest: unlike the other branches, several locals start with shared defaults
            // rather than null, so an absent field yields the class default.
            case 20: {
                // Without id 6 the scopes are ServiceRequest.DEFAULT_SCOPES itself, not a copy, so
                // the returned request shares that array.
                Scope[] scopes = ServiceRequest.DEFAULT_SCOPES;
                // A fresh empty Bundle is the default here, so the extras are non-null unless id 7
                // supplies something else.
                Bundle bundle = new Bundle();
                ExtraRecord[] extraRecordsField11 = ServiceRequest.DEFAULT_EXTRA_RECORDS;
                // Both ExtraRecord locals start as the same DEFAULT_EXTRA_RECORDS reference. If
                // neither id 10 nor 11 is present, both constructor arguments point at one array.
                ExtraRecord[] extraRecordsField10 = extraRecordsField11;
                String text = null;
                IBinder binder = null;
                Account account = null;
                String tag = null;
                int clickable = 0;
                int id = 0;
                int actionsFullyVisible = 0;
                boolean isScrollContainer = false;
                int field13 = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Declared after the header read, but still set only inside the loop, so its
                // position does not affect decoding.
                boolean minimize2D = false;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            clickable = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            id = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 3:
                            actionsFullyVisible = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 4:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 5:
                            binder = SafeParcelReader.readIBinder(parcel, readInt);
                            break;
                        case 6:
                            // Id 9 has no case in this branch, so such a field would be skipped;
                            // the reader mirrors writeRequest, which never emits 9.
                            scopes = (Scope[]) SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
                            break;
                        case 7:
                            bundle = SafeParcelReader.createBundle(parcel, readInt);
                            break;
                        case 8:
                            account = (Account) SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                            break;
                        case 10:
                            extraRecordsField10 = (ExtraRecord[]) SafeParcelReader.createTypedArray(parcel, readInt, ExtraRecord.CREATOR);
                            break;
                        case 11:
                            extraRecordsField11 = (ExtraRecord[]) SafeParcelReader.createTypedArray(parcel, readInt, ExtraRecord.CREATOR);
                            break;
                        case 12:
                            isScrollContainer = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 13:
                            field13 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 14:
                            minimize2D = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 15:
                            tag = SafeParcelReader.createString(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 8, 10 to 14, then 15. The int locals from ids 1 to
                // 3 map to the version, service id and client version that writeRequest writes
                // under those ids.
                return new ServiceRequest(clickable, id, actionsFullyVisible, text, binder, scopes, bundle, account, extraRecordsField10, extraRecordsField11, isScrollContainer, field13, minimize2D, tag);
            }
            // ConnectionResult: two ints, a PendingIntent and a string under ids 1 to 4.
            case 21: {
                PendingIntent pendingIntent = null;
                String text = null;
                int field1 = 0;
                int field2 = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 3:
                            pendingIntent = (PendingIntent) SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
                            break;
                        case 4:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 4 in order.
                return new ConnectionResult(field1, field2, pendingIntent, text);
            }
            // ExtraRecord: a string under id 1, an int under 2 and a long under 3.
            case 22: {
                // The long defaults to -1, so an absent id 3 is distinguishable from an explicit
                // 0.
                long longValue = -1;
                String name = null;
                int field2 = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            name = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 3:
                            longValue = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The long from id 3 is passed first and the name second, the reverse of their id
                // order.
                return new ExtraRecord(longValue, name, field2);
            }
            // TransferInfo: two longs, a boolean, four strings and a Bundle under ids 1 to 8.
            case 23: {
                boolean clipChildren = false;
                long longField2 = 0;
                String text4 = null;
                String text5 = null;
                String text6 = null;
                Bundle bundle = null;
                String text8 = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                // Declared after the header read, but it is only assigned inside the loop, so the
                // value passed on is the one from id 1 or 0.
                long longField1 = 0;
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            longField1 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 2:
                            longField2 = SafeParcelReader.readLong(parcel, readInt);
                            break;
                        case 3:
                            clipChildren = SafeParcelReader.readBoolean(parcel, readInt);
                            break;
                        case 4:
                            text4 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 5:
                            text5 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 6:
                            text6 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        case 7:
                            bundle = SafeParcelReader.createBundle(parcel, readInt);
                            break;
                        case 8:
                            text8 = SafeParcelReader.createString(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 8 in order.
                return new TransferInfo(longField1, longField2, clipChildren, text4, text5, text6, bundle, text8);
            }
            // IntentRecord: two ints and an Intent under ids 1 to 3; the Intent is null when id 3
            // is absent.
            case 24: {
                int field1 = 0;
                int field2 = 0;
                Intent intent = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            field2 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 3:
                            intent = (Intent) SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new IntentRecord(field1, field2, intent);
            }
            // ListRecord: a string list under id 1 and a string under id 2. The constructor takes
            // them in reverse order, text first.
            case 25: {
                String text = null;
                ArrayList list = null;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            // createStringList returns the list untyped, and the raw ArrayList
                            // local accepts it without a cast.
                            list = SafeParcelReader.createStringList(parcel, readInt);
                            break;
                        case 2:
                            text = SafeParcelReader.createString(parcel, readInt);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ListRecord(text, list);
            }
            // AccountRecord: an int plus a nested AccountInfoRequest, which may itself carry an
            // Account and a GoogleSignInAccount.
            case 26: {
                AccountInfoRequest accountInfoRequest = null;
                int field1 = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            accountInfoRequest = (AccountInfoRequest) SafeParcelReader.createParcelable(parcel, readInt, AccountInfoRequest.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 and 2; the request is null when id 2 is absent.
                return new AccountRecord(field1, accountInfoRequest);
            }
            // ResultRecord: an int, a nested ConnectionResult and a nested ConnectionRequest under
            // ids 1 to 3.
            case 27: {
                ConnectionResult connectionResult = null;
                ConnectionRequest connectionRequest = null;
                int field1 = 0;
                int end = SafeParcelReader.validateObjectHeader(parcel);
                while (parcel.dataPosition() < end) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            field1 = SafeParcelReader.readInt(parcel, readInt);
                            break;
                        case 2:
                            connectionResult = (ConnectionResult) SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
                            break;
                        case 3:
                            connectionRequest = (ConnectionRequest) SafeParcelReader.createParcelable(parcel, readInt, ConnectionRequest.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments follow ids 1 to 3; a missing nested object is null.
                return new ResultRecord(field1, connectionResult, connectionRequest);
            }
            // FormatOptions has no header or end check, so any change to the writer's order or
            // count breaks every later read in this block.
            case 28: {
                // Plain Parcelable layout: values are read in the fixed order they were written.
                FormatOptions formatOptions = new FormatOptions(0);
                // Starting values are set on the new object before any data is consumed.
                formatOptions.alpha = 255;
                formatOptions.number = -2;
                formatOptions.maxCharacterCount = -2;
                formatOptions.maxNumber = -2;
                formatOptions.visible = Boolean.TRUE;
                // Read order: one int, seven serialized Integers, an int, a string, three ints,
                // two strings, an int, ten serialized Integers, then a Boolean, a Locale and a
                // Boolean.
                formatOptions.resId = parcel.readInt();
                // Each readSerializable result is cast to Integer, so a value written as null
                // stays null, and an object of another class throws ClassCastException.
                formatOptions.backgroundColor = (Integer)  parcel.readSerializable();
                formatOptions.textColor = (Integer) parcel.readSerializable();
                formatOptions.textAppearanceResId = (Integer) parcel.readSerializable();
                formatOptions.shapeAppearanceResId = (Integer) parcel.readSerializable();
                formatOptions.shapeAppearanceOverlayResId = (Integer)  parcel.readSerializable();
                formatOptions.withTextShapeAppearanceResId = (Integer) parcel.readSerializable();
                formatOptions.withTextShapeAppearanceOverlayResId = (Integer) parcel.readSerializable();
                // alpha, number, maxCharacterCount and maxNumber are read as primitive ints here,
                // so unlike the boxed fields they cannot be null.
                formatOptions.alpha = parcel.readInt();
                formatOptions.text = parcel.readString();
                formatOptions.number = parcel.readInt();
                formatOptions.maxCharacterCount = parcel.readInt();
                formatOptions.maxNumber = parcel.readInt();
                formatOptions.contentDescriptionForText = parcel.readString();
                formatOptions.contentDescriptionNumberless = parcel.readString();
                // Despite its name this field is a primitive int read with readInt, not a
                // serialized object.
                formatOptions.contentDescriptionQuantityStrings = parcel.readInt();
                // The run from gravity to additionalVerticalOffset is ten boxed Integers in a
                // fixed order, and a missing or extra entry shifts every field after it.
                formatOptions.gravity = (Integer)  parcel.readSerializable();
                formatOptions.horizontalPadding = (Integer)  parcel.readSerializable();
                formatOptions.verticalPadding = (Integer)  parcel.readSerializable();
                formatOptions.horizontalOffsetWithoutText = (Integer)  parcel.readSerializable();
                formatOptions.verticalOffsetWithoutText = (Integer)  parcel.readSerializable();
                formatOptions.horizontalOffsetWithText = (Integer)  parcel.readSerializable();
                formatOptions.verticalOffsetWithText = (Integer)  parcel.readSerializable();
                formatOptions.largeFontVerticalOffsetAdjustment = (Integer)  parcel.readSerializable();
                formatOptions.additionalHorizontalOffset = (Integer)  parcel.readSerializable();
                formatOptions.additionalVerticalOffset = (Integer)  parcel.readSerializable();
                // visible and autoAdjustToWithinGrandparentBounds are serialized Booleans, so
                // either may be null after the read.
                formatOptions.visible = (Boolean)  parcel.readSerializable();
                // The Locale is recovered through Java serialization and cast; a null written
                // value yields a null locale.
                formatOptions.numberLocale = (Locale)  parcel.readSerializable();
                formatOptions.autoAdjustToWithinGrandparentBounds = (Boolean)  parcel.readSerializable();
                return formatOptions;
            }

            // Every type code outside 0 to 28 ends up here. The parcel goes to the FallbackRecord
            // constructor first, and then one more value is read.
            default: {
                FallbackRecord fallbackRecord = new FallbackRecord(parcel);
                // readValue uses FallbackRecord's class loader and the result is cast to Integer.
                // A null value is stored as null, and a value of another class throws
                // ClassCastException.
                fallbackRecord.value = (Integer) parcel.readValue(FallbackRecord.class.getClassLoader());
                return fallbackRecord;
            }
        }
    }

    /**
     * Writes a ServiceRequest in the tagged layout that case 20 of createFromParcel reads. Field
     * ids 1 to 8 and 10 to 15 are written in ascending order and id 9 is never written. The flags
     * argument i is forwarded with the scopes, the account and both ExtraRecord arrays.
     */
    public static void writeRequest(ServiceRequest serviceRequest, Parcel parcel, int i) {
        // The start value returned here must be passed to finishObjectHeader at the end, so every
        // field write has to happen between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        int version = serviceRequest.version;
        // Each primitive field is a P call with its id and 4 followed by a single writeInt. The
        // same pairing is repeated for ids 2, 3, 12, 13 and 14.
        SafeParcelWriter.P(parcel, 1, 4);
        parcel.writeInt(version);
        int serviceId = serviceRequest.serviceId;
        SafeParcelWriter.P(parcel, 2, 4);
        parcel.writeInt(serviceId);
        int clientVersion = serviceRequest.clientVersion;
        SafeParcelWriter.P(parcel, 3, 4);
        parcel.writeInt(clientVersion);
        // The calling package goes under id 4, which case 20 reads into its text local.
        SafeParcelWriter.C(parcel, 4, serviceRequest.callingPackage);
        SafeParcelWriter.A(parcel, 5, serviceRequest.accountBinder);
        SafeParcelWriter.F(parcel, 6, serviceRequest.scopes, i);
        Bundle bundle = serviceRequest.extras;
        SafeParcelWriter.y(parcel, 7, bundle);
        Account account = serviceRequest.account;
        SafeParcelWriter.B(parcel, 8, account, i);
        // The two ExtraRecord arrays go under ids 10 and 11, the same ids case 20 uses to replace
        // its shared default arrays.
        SafeParcelWriter.F(parcel, 10, serviceRequest.defaultExtraRecords, i);
        SafeParcelWriter.F(parcel, 11, serviceRequest.apiExtraRecords, i);
        boolean telemetryRequested = serviceRequest.telemetryRequested;
        SafeParcelWriter.P(parcel, 12, 4);
        // Booleans are written as int 1 or 0 under a 4-sized field, the same shape the ints above
        // use.
        parcel.writeInt(telemetryRequested ? 1 : 0);
        SafeParcelWriter.P(parcel, 13, 4);
        parcel.writeInt(serviceRequest.telemetryVersion);
        boolean thirdParty = serviceRequest.thirdParty;
        SafeParcelWriter.P(parcel, 14, 4);
        parcel.writeInt(thirdParty ? 1 : 0);
        // The attribution tag goes under id 15, the last field; case 20 reads it into its tag
        // local and passes it last to the constructor.
        SafeParcelWriter.C(parcel, 15, serviceRequest.attributionTag);
        // Closes the object using the start from beginObjectHeader, after the last field write.
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
