/*
 * Holds a fixed lookup table from English vehicle attribute labels to Russian display text,
 * exposed as a static map that callers read by exact key. The table is built once, when the class
 * initializes, from Kotlin Pair entries passed to MapsKt.mapOf, so the map iterates in the listed
 * order. A companion object is also created at load time, but it has no members and carries no
 * state. Lookup is by exact, case-sensitive string, so a label absent from the table yields null
 * from Map.get rather than a fallback.
 */
package app.vehicle.labels;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Has no instance members; all of its data sits in the static map, which is filled during class
 * initialization before any caller can read it. Keys must match exactly, units and suffix
 * included. For example, "Wheel Base (inches)" and "Wheel Base (inches) up to" are separate
 * entries, and "wheel base (inches)" finds nothing because the case differs. Some values repeat
 * their key unchanged, such as "Trim2", "TPMS" and "Body Class", so a lookup on those returns the
 * English text itself. If a key were listed twice, mapOf would keep the later pair's value and the
 * earlier one would be lost, so a new label should be checked against the existing keys before it
 * is added. A worked lookup: russianLabels.get("Model Year") returns "Год модельного ряда", while
 * russianLabels.get("Model Year ") returns null because of the trailing space.
 */
public final class VehicleLabels {

    /**
     * The single companion instance is created here during static initialization, in source order
     * before the map field below. The two do not depend on each other, so that order affects
     * neither value. Null is passed because the constructor ignores its only argument.
     */
    public static final Companion Companion = new Companion(null);

    // Maps English vehicle attribute labels to their Russian display text.
    public static final Map<String, String> russianLabels = MapsKt.mapOf(
            new Pair<>("Suggested VIN", "Предлагаемый VIN"),
            new Pair<>("Destination Market", "Рынок назначения"),
            new Pair<>("Make", "Произведено"),
            new Pair<>("Manufacturer Name", "Наименование производителя"),
            new Pair<>("Model", "Модель"),
            new Pair<>("Model Year", "Год модельного ряда"),
            new Pair<>("Plant City", "Завод Сити"),
            new Pair<>("Series", "Серии"),
            new Pair<>("Trim", "Отделка"),
            new Pair<>("Vehicle Type", "Тип машины"),
            new Pair<>("Plant Country", "Завод Страна"),
            new Pair<>("Plant Company Name", "Заводская Компания"),
            new Pair<>("Plant State", "Завод Штат"),
            new Pair<>("Trim2", "Trim2"),
            new Pair<>("Series2", "Series2"),
            new Pair<>("Note", "Заметка"),
            new Pair<>("Base Price ($)", "Базовая цена ($)"),
            new Pair<>("Manufacturer Id", "Идентификатор производителя"),
            new Pair<>("Cash For Clunkers", "Денежные средства для Кланкеров"),
            new Pair<>("Body Class", "Body Class"),
            new Pair<>("Doors", "Дверей"),
            new Pair<>("Windows", "Окон"),
            new Pair<>("Wheel Base Type", "Тип колесной базы"),
            new Pair<>("Track Width", "Ширина колеи"),
            new Pair<>("Gross Vehicle Weight Rating", "Общий вес транспортного средства"),
            new Pair<>("Bed Length (inches)", "Длина кровати (дюймов)"),
            new Pair<>("Curb Weight (pounds)", "Снаряженная масса (фунты)"),
            new Pair<>("Wheel Base (inches)", "Колесная база (дюймы)"),
            new Pair<>("Wheel Base (inches) up to", "Колесная база (дюймы) до"),
            new Pair<>("Gross Combination Weight Rating", "Рейтинг веса брутто-комбинации"),
            new Pair<>("Gross Combination Weight Rating up to", "Общий вес брутто до"),
            new Pair<>("Gross Vehicle Weight Rating up to", "Общий вес транспортного средства до"),
            new Pair<>("Bed Type", "Тип кровати"),
            new Pair<>("Cab Type", "Тип кабины"),
            new Pair<>("Trailer Type Connection", "Подключение типа прицепа"),
            new Pair<>("Trailer Body Type", "Тип кузова прицепа"),
            new Pair<>("Trailer Length (feet)", "Длина прицепа (футы)"),
            new Pair<>("Other Trailer Info", "Другая информация о трейлере"),
            new Pair<>("Number of Wheels", "Количество колес"),
            new Pair<>("Wheel Size Front (inches)", "Размер колеса спереди (в дюймах)"),
            new Pair<>("Wheel Size Rear (inches)", "Размер колеса сзади (в дюймах)"),
            new Pair<>("Entertainment System", "Система развлечений"),
            new Pair<>("Steering Location", "Место рулевого управления"),
            new Pair<>("Number of Seats", "Количество мест"),
            new Pair<>("Number of Seat Rows", "Количество рядов сидений"),
            new Pair<>("Transmission Style", "Стиль передачи"),
            new Pair<>("Transmission Speeds", "Скорости передачи"),
            new Pair<>("Drive Type", "Тип вождения"),
            new Pair<>("Axles", "Оси"),
            new Pair<>("Axle Configuration", "Конфигурация оси"),
            new Pair<>("Brake System Type", "Тип тормозной системы"),
            new Pair<>("Brake System Description", "Описание тормозной системы"),
            new Pair<>("Battery Info", "Информация об аккумуляторе"),
            new Pair<>("Battery Type", "Тип аккумулятора"),
            new Pair<>("Number of Battery Cells per Module", "Количество элементов батареи на модуль"),
            new Pair<>("Battery Current (Amps)", "Ток батареи (Ампер)"),
            new Pair<>("Battery Voltage (Volts)", "Напряжение аккумулятора (вольт)"),
            new Pair<>("Battery Energy (KWh)", "Энергия батареи (кВтч)"),
            new Pair<>("EV Drive Unit", "EV Drive Unit"),
            new Pair<>("Battery Current (Amps) up to", "Ток батареи (Ампер) до"),
            new Pair<>("Battery Voltage (Volts) up to", "Напряжение батареи (вольт) до"),
            new Pair<>("Battery Energy (KWh) up to", "Энергия батареи (кВтч) до"),
            new Pair<>("Number of Battery Modules per Pack", "Количество аккумуляторных модулей в упаковке"),
            new Pair<>("Number of Battery Packs per Vehicle", "Количество аккумуляторов на транспортное средство"),
            new Pair<>("Charger Level", "Уровень зарядного устройства"),
            new Pair<>("Charger Power (KW)", "Зарядное устройство (кВт)"),
            new Pair<>("Engine Number of Cylinders", "Число цилиндров двигателя"),
            new Pair<>("Displacement (CC)", "Смещение (СС)"),
            new Pair<>("Displacement (CI)", "Смещение (КИ)"),
            new Pair<>("Displacement (L)", "Смещение (L)"),
            new Pair<>("Engine Stroke Cycles", "Engine Stroke Cycles"),
            new Pair<>("Engine Model", "Инженерная модель"),
            new Pair<>("Engine Power (KW)", "Мощность двигателя (кВт)"),
            new Pair<>("Fuel Type - Primary", "Тип топлива - первичный"),
            new Pair<>("Valve Train Design", "Valve Train Design"),
            new Pair<>("Engine Configuration", "Конфигурация двигателя"),
            new Pair<>("Fuel Type - Secondary", "Тип топлива - Вторичный"),
            new Pair<>("Fuel Delivery / Fuel Injection Type", "Доставка топлива / Тип впрыска топлива"),
            new Pair<>("Engine Brake (hp)", "Тормоз двигателя (л.с.)"),
            new Pair<>("Cooling Type", "Тип охлаждения"),
            new Pair<>("Engine Brake (hp) up to", "Тормоз двигателя (л.с.) до"),
            new Pair<>("Electrification Level", "Уровень электрификации"),
            new Pair<>("Other Engine Info", "Другая информация о двигателе"),
            new Pair<>("Turbo", "Турбо"),
            new Pair<>("Top Speed (MPH)", "Максимальная скорость (миль в час)"),
            new Pair<>("Engine Manufacturer", "Производитель двигателя"),
            new Pair<>("Pretensioner", "Натяжитель"),
            new Pair<>("Seat Belts Type", "Тип ремней безопасности"),
            new Pair<>("Other Restraint System Info", "Другая информация о удерживающей системе"),
            new Pair<>("Curtain Air Bag Locations", "Места для шторной подушки безопасности"),
            new Pair<>("Seat Cushion Air Bag Locations", "Места подушки безопасности сиденья"),
            new Pair<>("Front Air Bag Locations", "Передние подушки безопасности"),
            new Pair<>("Knee Air Bag Locations", "Коленные подушки безопасности"),
            new Pair<>("Side Air Bag Locations", "Места боковой подушки безопасности"),
            new Pair<>("Driver Assist", "Помощь водителю"),
            new Pair<>("Adaptive Cruise Control (ACC)", "Адаптивный круиз-контроль (ACC)"),
            new Pair<>("Adaptive Headlights", "Адаптивные фары"),
            new Pair<>("Anti-lock Braking System (ABS)", "Антиблокировочная тормозная система (АБС)"),
            new Pair<>("Crash Imminent Braking (CIB)", "Crash Imminent Braking (CIB)"),
            new Pair<>("Blind Spot Detection (BSD)", "Обнаружение слепых зон (BSD)"),
            new Pair<>("Electronic Stability Control (ESC)", "Электронный контроль стабильности (ESC)"),
            new Pair<>("Traction Control", "Контроль тяги"),
            new Pair<>("Forward Collision Warning (FCW)", "Предупреждение о прямом столкновении (FCW)"),
            new Pair<>("Lane Departure Warning (LDW)", "Предупреждение о выезде с полосы движения (LDW)"),
            new Pair<>("Lane Keeping Support (LKS)", "Lane Keeping Support (LKS)"),
            new Pair<>("Rear Visibility System (RVS)", "Система задней видимости (RVS)"),
            new Pair<>("Parking Assist", "Парковочный ассист"),
            new Pair<>("TPMS", "TPMS"),
            new Pair<>("Active Safety System Note", "Примечание системы активной безопасности"),
            new Pair<>("Dynamic Brake Support (DBS)", "Опора динамического торможения (DBS)"),
            new Pair<>("Pedestrian Automatic Emergency Braking (PAEB)", "Автоматическое экстренное торможение пешеходов (PAEB)"),
            new Pair<>("Auto-Reverse System for Windows and Sunroofs", "Система автореверса для окон и люков"),
            new Pair<>("Automatic Pedestrian Alerting Sound (for Hybrid and EV only)", "Звук автоматического оповещения пешехода (только для гибридных и электромобилей)"),
            new Pair<>("Automatic Crash Notification (CAN) / Advanced Automatic Crash Notification (AACN)", "Автоматическое уведомление о сбое (CAN) / Расширенное автоматическое уведомление о сбое (AACN)"),
            new Pair<>("Event Data Recorder (EDR)", "Регистратор данных событий (EDR)"),
            new Pair<>("Keyless Ignition", "Безключевое зажигание"),
            new Pair<>("Daytime Running Light (DRL)", "Дневные ходовые огни (ДХО)"),
            new Pair<>("Lower Beam Headlamp Light Source", "Источник света для фар ближнего света"),
            new Pair<>("Semiautomatic Headlamp Beam Switching", "Полуавтоматическое переключение света фар"),
            new Pair<>("Adaptive Driving Beam (ADB)", "Адаптивный дальний свет (ADB)"),
            new Pair<>("SAE Automation Level", "Уровень автоматизации SAE"),
            new Pair<>("SAE Automation Level up to", "Уровень автоматизации SAE до"),
            new Pair<>("Rear Cross Traffic Alert", "Задний перекрестный сигнал тревоги"),
            new Pair<>("NCSA Note", "NCSA Note"),
            new Pair<>("Bus Length (feet)", "Длина шины (футы)"),
            new Pair<>("Bus Floor Configuration Type", "Тип конфигурации пола шины"),
            new Pair<>("Bus Type", "Тип автобуса"),
            new Pair<>("Other Bus Info", "Другая информация об автобусе"),
            new Pair<>("Custom Motorcycle Type", "Пользовательский тип мотоцикла"),
            new Pair<>("Motorcycle Suspension Type", "Тип подвески мотоцикла"),
            new Pair<>("Motorcycle Chassis Type", "Тип шасси для мотоцикла"),
            new Pair<>("Other Motorcycle Info", "Другая информация о мотоцикле")
    );

    /**
     * Declares no fields or methods, so the companion adds no behaviour and no state. The map is
     * reached directly as the static field VehicleLabels.russianLabels, not through this object.
     */
    public static final class Companion {
        /**
         * The DefaultConstructorMarker parameter is never read, so null, as passed when the
         * companion field is created, is accepted. Because the constructor is public, other code
         * could build further companion instances, but with no state they would differ only by
         * identity.
         */
        public Companion(DefaultConstructorMarker marker) {}
    }
}
